/*
 * Provides start-up work as a cold flow, so nothing runs until the flow is collected.
 */
package app.purchase

import android.content.Context
import app.banner.DailyCounterReset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import token.TokenStore

/**
 * Runs the app's daily start-up tasks (a Koin single; the splash screen collects them): today's save
 * counter is started afresh when the stored one is from another day, dated by [timeProvider].
 */
class ListFactory(val context: Context, val timeProvider: TokenStore) {

    /**
     * Each collection builds a DailyCounterReset around this factory, then emits a single Unit
     * once that returns.
     */
    fun createDailyTasks(): Flow<Unit> = flow {
        DailyCounterReset(this@ListFactory)
        emit(Unit)
    }
}
