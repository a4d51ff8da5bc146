/*
 * Carries traffic from the view model to the screen. send puts events into a buffered channel
 * without suspending. events is a cold flow: each collection first replays the current image, mask
 * and brush mode, then takes events from the channel. receiveAsFlow gives each event to one
 * collector only.
 */
package app.removebg

import androidx.navigation.NavDirections
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The editor screen moves on to [directions] (crop or change background). */
class NavigationEvent(val directions: NavDirections) : MainEditorEvent()

/** Something the editor view has to show: [apply] runs on the screen's RemoveBackgroundEditorView. */
class EditorViewEvent(val apply: (RemoveBackgroundEditorView) -> Unit) : MainEditorEvent()

/**
 * The screen-facing streams of [RemoveBackgroundMainEditorViewModel]: its one-off events (each
 * delivered once), the brush size and whether the original is being previewed. Each new collector
 * of [events] (a new editor view) first gets the images the editor works on, when they are loaded.
 */
class MainEditorSession(private val viewModel: RemoveBackgroundMainEditorViewModel) {
    /**
     * Events sent while no view is collecting wait in the buffer.
     */
    private val eventChannel = Channel<MainEditorEvent>(Channel.BUFFERED)

    val events: Flow<MainEditorEvent> = flow {
        currentImages()?.let { emit(it) }
        emitAll(eventChannel.receiveAsFlow())
    }

    /** Brush diameter in screen pixels, as the slider sets it. */
    val brushSize = MutableStateFlow(DEFAULT_BRUSH_SIZE)

    /** True while the original is shown instead of the cut-out. */
    val previewing = MutableStateFlow(false)

    /** Set once the editor has started following the cut-out engine. */
    var initialized = false

    fun send(event: MainEditorEvent) {
        // trySend does not suspend, so handlers outside coroutines can call it.
        eventChannel.trySend(event)
    }

    private fun currentImages(): MainEditorEvent? {
        val state = viewModel.editorState.value
        // There is nothing to replay until an image is loaded.
        val image = state.editingBitmap ?: return null
        val mask = state.maskBitmap
        val mode = state.brushMode
        // The image, mask and mode are captured at collection time, not when the view applies
        // them.
        return EditorViewEvent { view ->
            view.setInitialImageBitmap(image)
            mask?.let { view.setMaskBitmap(it) }
            view.setBrushMode(mode)
        }
    }

    companion object {
        /**
         * This is the starting value of brushSize, in screen pixels.
         */
        const val DEFAULT_BRUSH_SIZE = 70
    }
}
