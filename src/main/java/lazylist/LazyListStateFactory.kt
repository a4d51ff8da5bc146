/*
 * Creates androidx.compose.foundation.lazy.LazyListState, using viewModelFactory as the first
 * visible index and filter as the scroll offset.
 */
package lazylist

import androidx.compose.foundation.lazy.LazyListState

class LazyListStateFactory(
    val viewModelFactory: Int,
    val filter: Int
) : Function0<Any> {

    override fun invoke(): Any =
        LazyListState(
            firstVisibleItemIndex = this@LazyListStateFactory.viewModelFactory,
            firstVisibleItemScrollOffset = this@LazyListStateFactory.filter
        )

}
