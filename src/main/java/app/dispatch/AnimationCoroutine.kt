/*
 * Handles one tap: a launched job may emit a delayed press, while this waits for the pointer to
 * lift. If that job is no longer active, its stored press is released or cancelled. If it is still
 * waiting, it is cancelled, and a completed tap then emits its own press and release. The shared
 * state is cleared on both paths.
 */
package app.dispatch

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun animationCoroutine(
    awaitHandler: CoroutineScope,
    canScroll: PressGestureScope,
    listenerStackapplyDelta: Offset,
    viewHierarchy: MutableInteractionSource,
    selectedColor: MutableState<PressInteraction.Press?>,
    selectedItems: () -> Boolean

){
    val job = awaitHandler.launch {
        scrollAnimationJob(selectedItems, listenerStackapplyDelta, viewHierarchy,selectedColor)
    }
    val result = canScroll.tryAwaitRelease()

    if (!job.isActive) {
        val release = selectedColor.value?.let {
            if (result) { PressInteraction.Release(it) } else { PressInteraction.Cancel(it) }
           }
        release?.let { viewHierarchy.emit(it) }
        selectedColor.value = null
        return
       }
    // join waits for the cancellation to finish, so the job cannot emit its press after the pair
    // emitted below.
    job.cancel()
    job.join()

    if (result) {

        val press = PressInteraction.Press(listenerStackapplyDelta)
        viewHierarchy.emit(press)

        viewHierarchy.emit( PressInteraction.Release(press) )

    }
    selectedColor.value = null
}
