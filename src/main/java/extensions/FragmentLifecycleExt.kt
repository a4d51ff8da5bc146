/*
 * Repeats the block while the fragment's view is at least minState, with the block run as an
 * extension on each new scope.
 */
package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] while the fragment's view is at least [minState] (started by default): it is
 * cancelled when the view stops and run again when it starts, and ends with the view.
 */
fun Fragment.launchAndRepeatWithViewLifecycle(
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Reading viewLifecycleOwner before onCreateView or after onDestroyView throws, so call this
    // from onViewCreated onward.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(minState) {
            block()
        }
    }
}
