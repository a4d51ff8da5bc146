/*
 * Holds the editor's state flow and starts its scan and erase steps as coroutines in
 * viewModelScope, so clearing the view model cancels any step still running.
 */
package app.remove.supererase

import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The Super Erase demo editor: scans a demo photo, then plays the erase of its objects. */
class SuperEraseEditorViewModel(val repository: SuperEraseRepository) : ViewModel() {

    /**
     * Starts empty: no bitmap, no objects, and nothing scanning or removing.
     */
    val uiState = MutableStateFlow(SuperEraseEditorUiState())

    /** Maps the scan's boxes onto the loaded photo; the demo scans are in the photo's own pixels. */
    val boxMatrix = Matrix()

    fun scanObjects(objectIndex: Int) {
        viewModelScope.launch { objectScan(objectIndex) }
    }

    fun removeObjects() {
        viewModelScope.launch { scanStatus() }
    }
}
