/*
 * A mutable, untyped holder whose readers see whatever map was last assigned.
 */
package lazylist;

/**
 * Holds the lazy list's current key-to-index map; ItemComparator reads it on every comparison, so
 * a replaced map takes effect at once.
 */
public class CategoryItem {
    public Object indexMap;
}
