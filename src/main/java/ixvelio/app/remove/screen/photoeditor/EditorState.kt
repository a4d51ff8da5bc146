package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import editor.CropState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * One entry of the photo editor's history: the tool it was made in, the image it shows, and, for
 * crop entries, the crop settings. Entries compare by value, so the saved-state check finds an
 * equal entry again after undo and redo.
 */
data class EditorState(
    val tool: EditorTool,
    val uri: Uri?,
    val cropState: CropState? = null,
)
