package items;

/** The filter the item repository attaches to a set. */
public interface FilterViewModel {
}
