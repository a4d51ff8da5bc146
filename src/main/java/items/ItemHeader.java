package items;

/** The header the item repository builds for a set or an item. */
public interface ItemHeader {
}
