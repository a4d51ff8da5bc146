package indexes;

/** The index the item repository keeps for a primary set. */
public interface ItemIndex {
}
