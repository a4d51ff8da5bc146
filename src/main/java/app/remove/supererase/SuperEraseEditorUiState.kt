package app.remove.supererase

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.DetectObjectModel

/** What the Super Erase editor shows of a demo photo while it is scanned and erased. */
data class SuperEraseEditorUiState(
    val bitmap: Bitmap? = null,
    val objects: List<DetectObjectModel>? = null,
    val suggestIds: List<String> = emptyList(),
    val scanning: Boolean = false,
    val removing: Boolean = false,
    val showSaved: Boolean = false,
    val showOnboarding: Boolean = false,
)
