/*
 * Orders items, each cast to CloseButton, by the index that the selector's indexMap, cast to
 * LazyLayoutKeyIndexMap, returns for the item's value. Order 0 sorts ascending, and any other
 * order sorts descending by swapping the two arguments. The map is read from the selector on every
 * comparison rather than kept in a field.
 */
package lazylist;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
	public final int order;
	public final CategoryItem selector;

	public ItemComparator(CategoryItem selector, int order) {
		this.order = order;
		this.selector = selector;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		int order = this.order;
		CategoryItem selector = this.selector;

		switch (order) {
			case 0: {
				return kotlin.comparisons.ComparisonsKt.compareValues(
						((androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap) selector.indexMap).getIndex(((CloseButton) o1).value),
                        ((androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap) selector.indexMap).getIndex(((CloseButton) o2).value));
			}
			default: {
				return kotlin.comparisons.ComparisonsKt.compareValues(
						((androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap) selector.indexMap).getIndex(((CloseButton) o2).value),
                        ((androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap) selector.indexMap).getIndex(((CloseButton) o1).value));
			}
		}
	}
}
