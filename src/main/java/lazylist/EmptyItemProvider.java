/*
 * Item source with no items: it reports a count of 0 and returns Kotlin's shared empty list, and
 * is reached through the single EMPTY instance.
 */
package lazylist;

import java.util.List;

public final class EmptyItemProvider implements ItemProvider {
    public static final EmptyItemProvider EMPTY = new EmptyItemProvider();

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public List getItems() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
