/*
 * Give controllers builder-style calls for the two text color cells. Each one creates the model,
 * applies the block to it and adds it to the collector.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.textAddColorItemView(
  modelInitializer: TextAddColorItemViewModelBuilder.() -> Unit
) {
  add(TextAddColorItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.textColorItemView(
  modelInitializer: TextColorItemViewModelBuilder.() -> Unit
) {
  add(TextColorItemViewModel_().apply(modelInitializer))
}
