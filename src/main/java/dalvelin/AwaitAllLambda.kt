/*
 * Merges several flows into one stream of result arrays. Each flow's child coroutine sends indexed
 * values into a shared channel, and the collector loop stores each value in its slot. Once every
 * slot has held a value, every drained batch emits the whole array.
 */
package dalvelin

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AwaitAllLambda(
    private val deferreds: Array<Flow<Any?>>,
    private val onAllDone: () -> Array<Any?>?,
    private val onResults: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>,
) {
    suspend fun run(scope: CoroutineScope) {
        val count = deferreds.size
        // With no flows there is nothing to wait for, so nothing is emitted.
        if (count == 0) return

        // Slots start as NO_VALUE, so pending drops only on the first value for each index.
        val results = arrayOfNulls<Any?>(count).also { it.fill(NO_VALUE) }
        // The channel holds up to one buffered update per flow.
        val channel = Channel<IndexedValue<Any?>>(count)
        val remaining = AtomicInteger(count)

        // Launch one child per flow, each feeding the shared channel.
        for (idx in 0 until count) {
            scope.launch(block = AwaitChildLambda(deferreds, idx, remaining, channel))
        }

        // Collect results; emit when all slots are filled.
        var pending = count
        val seen = ByteArray(count)
        var round: Byte = 0
        // The loop ends only when receiveCatching yields no value, which happens when the channel
        // is closed.
        while (true) {
            round++
            var update = channel.receiveCatching().getOrNull() ?: break
            // Drain what is already buffered, stopping once a slot is updated twice in the same round.
            while (true) {
                val (i, v) = update
                val previous = results[i]
                results[i] = v
                if (previous === NO_VALUE) pending--
                if (seen[i] == round) break
                seen[i] = round
                update = channel.tryReceive().getOrNull() ?: break
            }
            // With three flows, pending goes 3, 2, 1, 0; from then on every batch emits.
            if (pending == 0) {
                val override = onAllDone()
                if (override == null) {
                    onResults(collector, results)
                } else {
                    // If onAllDone supplies an array, the results are copied into it from index 0
                    // and that array is emitted instead.
                    results.copyInto(override)
                    onResults(collector, override)
                }
            }
        }
    }
}
