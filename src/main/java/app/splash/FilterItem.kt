/*
 * Collector that shows or hides the splash screen's progress view for each loading value it
 * receives.
 */
package app.splash

import android.view.View
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlin.coroutines.Continuation

/** The splash screen's loading collector: the progress shows while the flow is loading. */
class FilterItem(
    private val activity: SplashScreenActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
        activity.binding.progress.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }
}
