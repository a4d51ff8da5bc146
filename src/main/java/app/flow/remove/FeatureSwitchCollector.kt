package app.flow.remove

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that hands each emitted value to its action; the screens' emit continuations
 * (`*CollectContinuation`, `*EmitContinuation`) resume through [emit].
 */
class FeatureSwitchCollector(private val action: suspend (Any?) -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = action(value)
}
