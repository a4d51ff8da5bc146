package app.remove.supererase

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment

suspend fun SuperEraseResultFragment.`superEraseResultObserver`() {
    // Each state is collected and ignored, so this collector has no effect on the screen.
    `viewModel`.value.`uiState`.collectLatest {

    }
}
