package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import editor.CropState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * One entry of the photo editor's history: the tool it was made in, the image it shows, and, for
 * crop entries, the crop settings. Each entry is one edit, so entries compare by identity: two
 * edits made in the same tool on the same image are still two entries, and the saved-state check
 * finds exactly the entry that was saved.
 */
class EditorState(
    val tool: EditorTool,
    val uri: Uri?,
    val cropState: CropState? = null,
) {
    fun copy(cropState: CropState?): EditorState = EditorState(tool, uri, cropState)

    override fun toString(): String = "EditorState(tool=$tool, uri=$uri, cropState=$cropState)"
}
