/*
 * Renders each state emission through updateUi. The Nothing return type means this call never
 * completes normally.
 */
package ixvelio.app.remove.screen.removebg.editbackground

internal suspend fun EditBackgroundFragment.collectUiState(): Nothing =
    viewModel.state.collect(EditBackgroundUiAdapter(this, 0))
