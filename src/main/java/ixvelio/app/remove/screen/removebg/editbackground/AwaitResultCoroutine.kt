/*
 * Suspends on the view model's call and returns whatever its load yields.
 */
package ixvelio.app.remove.screen.removebg.editbackground

internal suspend inline fun awaitResultCoroutine(viewModel: BackgroundEditViewModel) = viewModel.call.load()
