/*
 * Connects pointer-input suspension to one stored continuation. awaitPointerEvent parks the caller
 * and records which event pass it waits for, and other code must resume or cancel that parked
 * wait. A timeout comes from a coroutine launched on the owner's scope, which fails the parked
 * wait with PointerTimeoutException; the finally block cancels that coroutine once the block ends.
 * The scope is itself a Continuation. When resumed, it first removes itself from the owner's
 * pointerHandlers under that list's lock and then hands the result to the wrapped continuation.
 * Density conversions are delegated to the owner.
 */
package compose.pointerinput

import coroutines.sizeOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import node.requireOwner
import unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max

class PointerInputScope(
    val composeOwner: ComposeOwner,
    val continuation: Continuation<Any>
    ): Density by composeOwner, Continuation<Any> {
    override val context: CoroutineContext = EmptyCoroutineContext
    var pendingContinuation: CancellableContinuation<Any>? = null
    /**
     * Half of how far the size derived from the view configuration exceeds the owner's bounds on
     * each axis, clamped at zero. boundsSize packs the width in its high 32 bits and the height in
     * its low 32 bits. For example, a 48x48 size against 40x30 bounds gives (4, 9).
     */
    val centerOffset: Long get() =
        with(composeOwner.toSize(requireOwner(composeOwner).viewConfiguration.d())){
            sizeOf(
                max(0f, width - (composeOwner.boundsSize shr 32).toInt()) / 2,
                max(0f, height - (composeOwner.boundsSize and 0xFFFFFFFF).toInt()) / 2,
            )
        }
    var pointerEventType = PointerEventType.Main

    fun getViewConfiguration() = requireOwner(composeOwner).viewConfiguration
    /**
     * Only one waiter is held, so a second call before the first is resumed replaces
     * pendingContinuation.
     */
    suspend fun awaitPointerEvent(eventType: PointerEventType): Any =
        suspendCancellableCoroutine {
            pointerEventType = eventType
            pendingContinuation = it
        }
    suspend fun <T> runWithTimeout(
        timeMillis: Long,
        block: suspend PointerInputScope.() -> T
    ): T {
        // A non-positive timeout fails any currently parked wait at once, before the block runs.
        if (timeMillis <= 0L) {
            pendingContinuation?.resumeWithException(PointerTimeoutException(timeMillis))
        }

        val toCancel = composeOwner.coroutineScope.launch {
            // The two delays add up to timeMillis before the parked wait is failed.
            delay(timeMillis - 1)
            delay(1)
            pendingContinuation?.resumeWithException(PointerTimeoutException(timeMillis))
        }

        return try {
            block()
        } finally {
            // Cancelling here stops the timer whether the block finished, threw or timed out, so a
            // late timeout cannot fail a later wait.
            toCancel.cancel(TimeoutCancelledException)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(
        timeMillis: Long,
        block: suspend PointerInputScope.() -> T
    ): T? {
        // Only the timeout exception becomes null; every other failure still propagates.
        return try {
            runWithTimeout(timeMillis, block)
        } catch (e: PointerTimeoutException) {
            null
        }
    }

    override fun resumeWith(result: Result<Any>) {
        // The handler leaves the list before the caller continues, so the resumed code never sees
        // itself still registered.
        synchronized(composeOwner.pointerHandlers){
            composeOwner.pointerHandlers.remove(this)
        }
        continuation.resumeWith(result)
    }
}
