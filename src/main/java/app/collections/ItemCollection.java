package app.collections;

/** An indexed collection of items that the repository reads by position (ItemList is one). */
public interface ItemCollection {
}
