package items;

/** Statistics the item repository reports for a view model. */
public interface ItemStats {
}
