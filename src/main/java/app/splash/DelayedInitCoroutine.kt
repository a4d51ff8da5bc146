package app.splash

import ba.n_2

suspend fun SplashViewModel.delayedInitCoroutine(): Any? {
    // Bounds the init step by 10000 ms through n_2.x0.
    return n_2.x0(10000L) { initCoroutine() }
}
