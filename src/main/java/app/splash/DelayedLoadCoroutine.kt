package app.splash

import ba.n_2

suspend fun delayedLoadCoroutine(): Any? {
    // Same 10000 ms bound as init, applied to the flag load.
    return n_2.x0(10000L) { loadCoroutine() }
}
