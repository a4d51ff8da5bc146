/*
 * Runs backgroundCoroutine on the IO dispatcher and suspends the caller until it completes.
 */
package app.splash

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun withContextCoroutine() {
    withContext(Dispatchers.IO) { backgroundCoroutine() }
}
