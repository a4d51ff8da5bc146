package items;

/** The result of the item repository's set and group operations. */
public interface ItemResult {
}
