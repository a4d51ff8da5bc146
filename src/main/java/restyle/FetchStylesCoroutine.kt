/*
 * Returns the raw result of the view model's fetchRestyleEffects call.
 */
package restyle

internal suspend fun fetchStyles(viewModel: RestyleViewModel): Any? {
    return viewModel.call.fetchRestyleEffects()
}
