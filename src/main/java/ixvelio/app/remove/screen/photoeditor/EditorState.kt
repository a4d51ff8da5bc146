/*
 * Holds one immutable entry of the editor history; the crop and filter settings stay null for
 * entries made in other tools.
 */
package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import editor.CropState
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * One entry of the photo editor's history: the tool it was made in, the image it shows, for crop
 * entries the crop settings, and for filter entries the filter and strength picked. Each entry is
 * one edit, so entries compare by identity: two edits made in the same tool on the same image are
 * still two entries, and the saved-state check finds exactly the entry that was saved.
 */
class EditorState(
    val tool: EditorTool,
    val uri: Uri?,
    val cropState: CropState? = null,
    val filterState: FilterState? = null,
) {
    /**
     * This keeps tool, uri and filterState and replaces only the crop; the result is a separate
     * entry that never equals this one.
     */
    fun copy(cropState: CropState?): EditorState = EditorState(tool, uri, cropState, filterState)

    override fun toString(): String = "EditorState(tool=$tool, uri=$uri, cropState=$cropState, filterState=$filterState)"
}
