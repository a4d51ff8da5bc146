/*
 * Implementers expose two reads: an enabled flag and an integer count.
 */
package state;

/** A state that is enabled or not and holds a count. */
public interface StateHolder {
    boolean isEnabled();

    int count();
}
