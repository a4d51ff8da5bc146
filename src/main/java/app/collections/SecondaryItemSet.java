/*
 * An ItemSet subtype with no added members; ItemRepository.commit takes it.
 */
package app.collections;

public interface SecondaryItemSet
extends ItemSet {
}
