/*
 * Declares the same two reads as StateHolder, separately, for tree nodes.
 */
package state;

/** A node of a state tree that is enabled or not and holds a count. */
public interface StateNode {
    boolean isEnabled();

    int count();
}
