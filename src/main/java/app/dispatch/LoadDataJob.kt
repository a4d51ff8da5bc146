/*
 * Calls v0 on the given view model from a suspending job.
 */
package app.dispatch

import app.dispatch.f1_2

/**
 * The view model is passed in by the caller.
 */
suspend fun loadDataJob(viewModel: f1_2) {
    viewModel.v0()
}
