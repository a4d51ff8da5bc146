/*
 * Launches on the owner's lifecycleScope because repeatOnLifecycle suspends until the lifecycle is
 * destroyed. The returned Job lets the caller cancel the whole repetition earlier.
 */
package lifecycleext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] whenever [owner] is at least STARTED: it is cancelled on stop and started again
 * from the beginning on the next start, and ends with the owner's lifecycle.
 */
fun repeatWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
