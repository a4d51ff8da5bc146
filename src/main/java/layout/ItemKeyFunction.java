package layout;

/** Gives a lazy layout item its key. */
public interface ItemKeyFunction {
}
