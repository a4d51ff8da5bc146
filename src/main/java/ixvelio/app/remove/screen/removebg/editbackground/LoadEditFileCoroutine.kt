/*
 * Suspends while it collects the mapped and transformed data source state into a
 * DataSourceCollector for this view model.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import flows.MappedFlow
import flowutil.FlowUtils

internal suspend fun BackgroundEditViewModel.loadEditFileCoroutine() {
    FlowUtils.collect(
        FlowUtils.transform(MappedFlow(dataSourceState, 14)),
        DataSourceCollector(this, null)
    )
}
