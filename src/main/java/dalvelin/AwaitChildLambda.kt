/*
 * Fans several flows into one channel. Each child collects one flow and sends IndexedValue(index,
 * value), so the reader can tell the sources apart. All children share one AtomicInteger of those
 * still running.
 */
package dalvelin

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

/**
 * One child of [AwaitAllLambda]: collects flow [index] and sends each value, tagged with the
 * index, to the shared channel. The last child to finish closes the channel, which ends the
 * parent's loop.
 */
internal class AwaitChildLambda(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: Channel<IndexedValue<Any?>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // send suspends while the channel cannot take more, so a slow reader holds this flow
            // back.
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
                // Lets the other children run between two values of a fast flow.
                yield()
            }
        } finally {
            // In finally, so a child that completes, fails or is cancelled still counts down; only
            // the child reaching zero closes the channel.
            if (remaining.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}

/** Marks a slot of [AwaitAllLambda] that has not received a value yet (null is a value). */
internal val NO_VALUE = Any()
