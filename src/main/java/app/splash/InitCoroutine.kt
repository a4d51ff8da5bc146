/*
 * Initialisation step for the splash view model, which checks purchases.
 */
package app.splash

suspend fun SplashViewModel.initCoroutine() {
    checkPurchases()
}
