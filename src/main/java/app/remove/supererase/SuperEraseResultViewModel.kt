/*
 * Holds the result screen's state and runs its loading steps in viewModelScope.
 */
package app.remove.supererase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The view model of the Super Erase demo result: loads the photo, its mask, then the result. */
class SuperEraseResultViewModel(val repository: SuperEraseRepository) : ViewModel() {

    val uiState = MutableStateFlow(SuperEraseResultUiState())

    fun loadMask(objectIndex: Int) {
        viewModelScope.launch {
            // Both steps share one coroutine, so resultLoad starts only after maskBitmap has
            // returned.
            maskBitmap(objectIndex)
            resultLoad()
        }
    }
}
