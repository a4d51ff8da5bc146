package items;

/** The summary the item repository gives of a set. */
public interface ItemSummary {
}
