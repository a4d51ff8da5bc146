/*
 * Helpers for the erase history: LoadImageCoroutine passes an image and the view model to
 * updateBitmap, and copy takes undo and redo flags yet returns the same model.
 */
package app.remove.editor

/** Shows the image of an erase step [image] on the edit pad (through the view model's mask stream). */
class LoadImageCoroutine(private val image: String, private val viewModel: RemoveObjectViewModel) {
    suspend fun run() = updateBitmap(image, viewModel)
}

/**
 * Undo and redo availability is not part of the UI model: the screen reads it from the edit
 * history whenever it refreshes, so the model stays as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun RemoveObjectUiModel.copy(canUndo: Boolean, canRedo: Boolean): RemoveObjectUiModel = this
