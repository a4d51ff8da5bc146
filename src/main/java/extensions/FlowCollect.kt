/*
 * Collects a flow only while a lifecycle owner is started and returns the outer Job, so the caller
 * can end it early.
 */
package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow while [owner] is at least started: collection stops when the owner stops and
 * starts over when it starts again, and ends for good when the owner is destroyed.
 */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart calls collect anew: a cold flow starts over, and a StateFlow delivers
            // its current value again.
            collect { action(it) }
        }
    }
