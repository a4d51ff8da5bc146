/*
 * Holds two distinct constant instances, told apart only by reference.
 */
package restoration;


public final class RestorationPlaceholder {
    public static final RestorationPlaceholder FIRST = new RestorationPlaceholder();
    public static final RestorationPlaceholder SECOND = new RestorationPlaceholder();
}
