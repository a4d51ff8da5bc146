package filters;

/** An item filter the item repository resolves to an item. */
public interface FilterItem {
}
