/*
 * Runs RestyleActivityLambda each time the activity reaches STARTED and cancels it when the
 * lifecycle drops below STARTED. repeatOnLifecycle suspends until the lifecycle is destroyed.
 */
package restyle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ixvelio.app.remove.screen.restyle.RestyleActivity

internal suspend fun repeatOnStarted(activity: RestyleActivity) {
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        { suspendCoroutineUninterceptedOrReturn<Any?> { c -> RestyleActivityLambda(activity, null).invoke(this, c) } }
    )
}
