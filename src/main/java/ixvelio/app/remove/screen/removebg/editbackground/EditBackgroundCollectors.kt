/*
 * Three suspend lambdas that the edit-background fragment runs over a coroutine scope, all reading
 * the view model's state flow. StateCollector draws each state through render. EventCollector
 * drives the undo and redo buttons and the one-time saved popup. SelectionCollector feeds the
 * background strip. render keeps its own record of what it last drew, so a re-emitted state that
 * changed only other fields does not redraw the canvas.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import app.base.BaseActivity
import app.objects.ObjectInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shows the change-background state: the cut-out, the chosen background (a colour at its opacity or
 * a photo at its blur, where the user put it), where the cut-out was put, the slider's value and
 * the busy cover.
 */
class StateCollector(
    private val fragment: EditBackgroundFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** What was last drawn as background, so a state change elsewhere does not reload it. */
    private var shown: Any? = null

    /** Where the cut-out was last put from the state, so only a new placement (undo, redo) moves it. */
    private var placed: ObjectInfo? = null

    /** The state collector (collectUiState), which draws each state through [render]. */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectUiState()
    }

    /** Draws one [state]; nothing while the fragment has no view. */
    fun render(state: EditBackgroundUiState) {
        val binding = fragment.binding ?: return
        state.bitmap?.let { binding.vSnapPad.setInitialImageBitmap(it) }
        if (state.objectInfo != placed) {
            placed = state.objectInfo
            binding.vSnapPad.objectLayerView.setTransformInfo(placed)
        }
        binding.blockView.visibility = if (state.progress != null) View.VISIBLE else View.GONE
        val selected = state.selected
        val group = selected?.first
        // One slider serves two settings: with a ColorPalette selected and opacity 60 it shows 60,
        // and with a photo set selected and blur 5 it shows 5.
        val value = if (group is ColorPalette) state.opacity else state.blur
        // The key pairs the selection with its slider value, so changing blur from 1 to 5 on the
        // same photo gives a new key and reapplies the image. A change to backgroundTransform
        // alone does not redraw.
        val key = listOf(selected, value)
        if (selected != null && key != shown) {
            shown = key
            if (group is ColorPalette) {
                binding.vSnapPad.applyBackgroundColor(selected.second, state.opacity)
            } else {
                binding.vSnapPad.applyBackgroundImage(selected.second, state.blur, state.backgroundTransform)
            }
        }
        // Clamping is needed because the Material slider throws when given a value outside
        // valueFrom..valueTo.
        val sliderValue = value.coerceIn(binding.slider.valueFrom, binding.slider.valueTo)
        if (binding.slider.value != sliderValue) {
            binding.slider.value = sliderValue
        }
        fragment.updateButtonStates()
    }
}

/** Follows the history (undo and redo buttons) and the saved photo (the saved-image popup, once). */
class EventCollector(
    private val fragment: EditBackgroundFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The history size is collected in a child coroutine because the state collect below never
        // returns.
        scope.launch { fragment.viewModel.historySize.collect { fragment.updateButtonStates() } }
        fragment.viewModel.state.collect { state ->
            val result = state.saveResult
            if (state.isSaved && result != null) {
                // isSaved is cleared first, so the emission that this update itself causes does
                // not show the popup again.
                fragment.viewModel.state.update { it.copy(isSaved = false) }
                (fragment.activity as? BaseActivity)?.showSavedImagePopup(result, null, null)
            }
        }
    }
}

/** Puts the background group on show and the chosen background into the strip below. */
class SelectionCollector(
    private val fragment: EditBackgroundFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state
            .map { Triple(it.backgrounds, it.selectedIndex, it.selected?.second) }
            .distinctUntilChanged()
            .collect { (backgrounds, selectedIndex, selectedId) ->
                fragment.backgroundController.backgroundType = backgrounds?.getOrNull(selectedIndex)
                fragment.backgroundController.selectedItemId = selectedId
            }
    }
}
