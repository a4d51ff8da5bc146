package items;

/** One item of an item collection. */
public interface Item {
}
