package app.remove.supererase

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment

suspend fun SuperEraseResultFragment.`superEraseResultObserver`() {
    // The demo photo shows as soon as it is loaded; the erased result goes over it once loaded.
    `viewModel`.`uiState`.collectLatest {
        it.firstBitmap?.let { bitmap -> binding.imgOriginal.setImageBitmap(bitmap) }
        if (it.loaded) {
            binding.imgResult.setImageBitmap(viewModel.repository.loadResult())
        }
    }
}
