/*
 * Waits the owner's delayMs and then calls its onRequestDismissed, as a suspend body the owner can
 * launch. Cancelling the coroutine during the delay skips the call.
 */
package app.ixvelio.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class DelayedActionCoroutine(
    private val owner: LazyViewStub
) : suspend (CoroutineScope) -> Unit {
    /** The form LazyViewStub launches: the delayed dismissal as a coroutine body. */
    constructor(owner: LazyViewStub, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        delay(owner.delayMs)
        owner.onRequestDismissed.invoke()
    }
}
