/*
 * An ItemSet subtype with no added members; headerOf, index and empty take it.
 */
package app.collections;

public interface PrimaryItemSet
extends ItemSet {
}
