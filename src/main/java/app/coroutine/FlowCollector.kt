package app.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * Block that collects the observer's flow and hands every value back to the observer.
 */
internal fun FlowObserver.FlowCollector(): suspend CoroutineScope.() -> Unit = {
    flow.collect { value -> onValue(value) }
}
