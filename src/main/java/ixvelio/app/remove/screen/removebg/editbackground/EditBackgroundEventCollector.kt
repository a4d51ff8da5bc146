/*
 * Collects resultFlow and passes each result back to the view model's onEvent.
 */
package ixvelio.app.remove.screen.removebg.editbackground

internal suspend fun EditBackgroundFragment.collectEvents() =
    viewModel.resultFlow.collect { result -> viewModel.onEvent(result) }
