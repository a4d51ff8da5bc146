/*
 * Collects a flow only while the owner's lifecycle is at least the given state: repeatOnLifecycle
 * starts a PremiumStatusCollector on entering it, cancels it on dropping below, and restarts it
 * each time.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleStatusCollector<T>(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val statusFlow: Flow<T>,
    private val statusCollector: (T) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        owner.lifecycle.repeatOnLifecycle(lifecycleState, PremiumStatusCollector(statusFlow, statusCollector))
    }
}
