package app.banner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Sets the flag to true after a short delay.
class DelayedFlagSetter(private val flag: MutableState<Boolean>) {
    suspend fun setAfterDelay() {
        // The 300 ms wait runs before the flag flips; cancelling the coroutine leaves it
        // unchanged.
        delay(300L)
        flag.value = true
    }

}
