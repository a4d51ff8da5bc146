/*
 * Two accessors, with the count exposed separately from the raw item list.
 */
package lazylist;

import java.util.List;

/** Supplies a lazy list's items and their count. */
public interface ItemProvider {
    int getCount();

    List getItems();
}
