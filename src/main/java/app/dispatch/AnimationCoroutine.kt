package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun animationCoroutine(
    awaitHandler: CoroutineScope,
    canScroll: u.y0_2,
    listenerStackapplyDelta: Long,
    viewHierarchy: w.m_2,
    selectedColor: t.a_2,
    selectedItems: () -> Boolean

){
    val job = awaitHandler.launch {
        scrollAnimationJob(selectedItems, listenerStackapplyDelta, viewHierarchy,selectedColor)
    }
    val result = canScroll.b()

    // If the job has finished, its stored press gets p_2 when result is true and n_2 otherwise. If
    // none was stored, nothing is sent.
    if (!job.isActive) {
        val release = selectedColor.b?.let {
            if (result) { w.p_2(it) } else { w.n_2(it) }
           }
        release?.let { viewHierarchy.a(it) }
        selectedColor.b = null
        return
       }
    // Joining after cancel keeps the job from storing a press after this point.
    job.cancel()
    job.join()

    if (result) {

        val press = w.o_2(listenerStackapplyDelta)
        viewHierarchy.a(press)

        viewHierarchy.a( w.p_2(press) )

    }
    selectedColor.b = null
}
