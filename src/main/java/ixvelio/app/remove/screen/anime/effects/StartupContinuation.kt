/*
 * Runs once as a suspend function over the shared view model state. It sets the loading flag and
 * fetches the categories through safeApiCall. It then writes either the filtered categories with
 * the first one opened or, on error, a cleared loading flag followed by emitError. Every write
 * goes through the same compare-and-set loop the activity uses.
 */
package ixvelio.app.remove.screen.anime.effects

import app.coroutine.PreferenceHelper
import app.network.NetworkRequests
import appcontext.AppContextHolder
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/**
 * The effect picker's start-up: loads the effect categories from the server, opens the first one,
 * and asks for the style tutorial until the user has dismissed it once.
 */
class StartupContinuation(
    private val viewModel: EffectSelectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._uiState
        // Mask 495 sets the loading flag only.
        update(state) { EffectSelectionUiModel.copy(it, null, null, null, false, true, false, false, false, false, 495) }
        val result = NetworkRequests.safeApiCall { viewModel.call.fetchAnimeEffects() }
        if (result is CustomResult.Success) {
            val items: List<FilterItem> = result.data
            // Drops categories whose effects list is null or empty. With A holding three effects,
            // B empty and C null, only A is kept; if none remain, no category is opened.
            val categories = ArrayList(items.filter { !it.enableFaceRegion.isNullOrEmpty() })
            // The tutorial is asked for until that preference is true; a missing preference reads
            // as false here.
            val showGuideline = !PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
            // Mask 236 replaces the categories, the open category, the loading flag and the tutorial flag.
            update(state) { EffectSelectionUiModel.copy(it, categories, categories.firstOrNull(), null, false, false, false, false, false, showGuideline, 236) }
        } else if (result is CustomResult.Error) {
            // The same mask as the loading step with the flag now false, so only loading is
            // cleared before the error goes out.
            update(state) { EffectSelectionUiModel.copy(it, null, null, null, false, false, false, false, false, false, 495) }
            viewModel.emitError(result.errorCode, null)
        }
    }

    private inline fun update(state: MutableStateFlow<Any?>, transform: (EffectSelectionUiModel) -> EffectSelectionUiModel) {
        while (true) {
            val value = state.value
            // transform may rerun under contention, so it only copies its argument.
            if (state.compareAndSet(value, transform(value as EffectSelectionUiModel))) return
        }
    }
}
