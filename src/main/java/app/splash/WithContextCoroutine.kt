package app.splash

import kotlinx.coroutines.withContext
import vm.n0_2

suspend fun withContextCoroutine() {
    // Runs backgroundCoroutine on the dispatcher n0_2.b and suspends until it ends.
    withContext(n0_2.b) { backgroundCoroutine() }
}
