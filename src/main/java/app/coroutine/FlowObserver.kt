/*
 * Pairs a flow with the handler for its values, so one generic collector can serve many observers.
 */
package app.coroutine

import kotlinx.coroutines.flow.Flow

/**
 * Something that watches one flow: [FlowCollector] collects [flow] and hands each value to [onValue].
 */
interface FlowObserver {
    val flow: Flow<Any?>

    /**
     * Suspending, so the handler can finish its own work before the next value is delivered.
     */
    suspend fun onValue(value: Any?)
}
