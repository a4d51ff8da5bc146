package extensions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/** Runs [block] while the fragment's view is started, again after each restart (launchAndRepeatWithViewLifecycle). */
fun Fragment.repeatCollect(block: suspend CoroutineScope.() -> Unit) = launchAndRepeatWithViewLifecycle(block = block)
