/*
 * Reads progress.value as a Number on each call and returns it as a Float through invoke; both
 * kind branches run identical code, so kind does not change the result.
 */
package app.banner

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

// Returns the current progress value and calls onComplete once it has reached 1.
class ProgressFraction(
    val onComplete: () -> Unit,
    val progress: State<*>,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    fun readProgress(): Float {
        when (kind) {
            0 -> {
                // Only an exact 1.0f triggers onComplete, and it runs again on every later call
                // while the value stays there; 0.999f or 1.01f never trigger it.
                if ((progress.value as Number).toFloat() == 1.0f) {
                    onComplete.invoke()
                }
                return (progress.value as Number).toFloat()
            }
            else -> {
                if ((progress.value as Number).toFloat() == 1.0f) {
                    onComplete.invoke()
                }
                return (progress.value as Number).toFloat()
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> readProgress()
            else -> readProgress()
        }
    }
}
