/*
 * Both reads take the item as Object, so one inspector serves any item type.
 */
package state;

/** Reads an item's enabled flag and its count, whatever kind of state the item is. */
public interface StateInspector {
    boolean isEnabled(Object item);

    int countOf(Object item);
}
