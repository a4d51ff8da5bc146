/*
 * Collects view model errors and sends each one to handleError.
 */
package ixvelio.app.remove.screen.removebg.editbackground

internal suspend fun EditBackgroundFragment.collectErrors() =
    viewModel.errors.collect(EditBackgroundUiAdapter(this, 1))
