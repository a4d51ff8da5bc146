/*
 * Emits a press at the given offset and stores it in the shared state, first waiting the platform
 * tap timeout when the predicate returns true; cancelling during that wait emits nothing.
 */
package app.dispatch

import android.view.ViewConfiguration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

suspend fun scrollAnimationJob(
    function: () -> Boolean,
    listenerStack: Offset,
    viewHierarchy: MutableInteractionSource,
    selectedColor: MutableState<PressInteraction.Press?>

    ){ if (function()) {
        delay(ViewConfiguration.getTapTimeout().toLong())
    }
        val press = PressInteraction.Press(listenerStack)
        viewHierarchy.emit(press)
        selectedColor.value = press

    }
