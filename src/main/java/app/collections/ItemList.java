/*
 * Stores Items in a raw ArrayList that also satisfies ItemCollection. Its search and removal
 * overrides return false or -1 for any argument that is not an Item, null included. Every other
 * argument goes to ArrayList's equals-based search.
 */
package app.collections;

import java.util.ArrayList;

import items.Item;

public final class ItemList
extends ArrayList
implements ItemCollection {
    @Override
    public final boolean contains(Object object) {
        // null fails instanceof, so contains(null) is false even if a null element was added with
        // add.
        if (!(object instanceof Item)) {
            return false;
        }
        return super.contains((Item)object);
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Item)) {
            return -1;
        }
        return super.indexOf((Item)object);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof Item)) {
            return -1;
        }
        return super.lastIndexOf((Item)object);
    }

    @Override
    public final boolean remove(Object object) {
        // A boxed Integer argument selects this overload and gets false. Removal by position goes
        // through the inherited remove(int).
        if (!(object instanceof Item)) {
            return false;
        }
        return super.remove((Item)object);
    }

    /**
     * n is the initial capacity, not a size; the list starts empty, and ArrayList throws on a
     * negative value.
     */
    public ItemList(int n) {
        super(n);
    }
}
