/*
 * Turns the activity's delayed version check into a coroutine body that a scope can launch.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The deferred update check that BaseActivity.onCreate starts when a version config is loaded but
 * asks for no prompt on this screen: the same short wait as [delayedCheck].
 */
class VersionCheckCollector(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the activity is used; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.delayedCheck()
    }
}
