package app.collections;

/** Base type of the item repository's values: every set and group is one. */
public interface ViewportViewModel {
}
