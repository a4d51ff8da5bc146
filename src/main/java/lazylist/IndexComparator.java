package lazylist;

import java.util.Comparator;

/**
 * Compares items by the index that the selector looks up for each item's key.
 */
public final class IndexComparator implements Comparator {
    /**
     * {@code 0} sorts smaller indices first; any other value sorts larger indices first.
     */
    public final int order;

    /**
     * Looks up the index for an item's key.
     */
    public final androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap selector;

    public IndexComparator(androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap selector, int order) {
        this.order = order;
        this.selector = selector;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int order = this.order;
        androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap selector = this.selector;

        switch (order) {
            case 0: {
                // Both arguments must be CloseButton values, and each comparison looks up both
                // keys through selector.
                return kotlin.comparisons.ComparisonsKt.compareValues(selector.getIndex(((CloseButton) o1).value), selector.getIndex(((CloseButton) o2).value));
            }
            default: {
                // A non-zero order swaps the operands instead of negating a result.
                return kotlin.comparisons.ComparisonsKt.compareValues(selector.getIndex(((CloseButton) o2).value), selector.getIndex(((CloseButton) o1).value));
            }
        }
    }
}
