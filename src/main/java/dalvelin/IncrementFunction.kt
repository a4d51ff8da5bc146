package dalvelin

import kotlin.coroutines.CoroutineContext

/**
 * Fold step that counts context elements by adding one per element.
 */
object IncrementFunction : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(acc: Int, value: CoroutineContext.Element): Int = acc + 1
}
