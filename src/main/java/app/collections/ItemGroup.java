/*
 * An ItemGroup is a ViewportViewModel that declares no members of its own.
 */
package app.collections;

public interface ItemGroup
extends ViewportViewModel {
}
