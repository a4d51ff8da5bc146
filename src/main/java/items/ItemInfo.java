package items;

/** What the item repository reports for a view model by isArchived. */
public interface ItemInfo {
}
