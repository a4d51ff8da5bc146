/*
 * An empty final class: no fields or methods, so its instances carry no state.
 */
package app.data.model;

public final class AnimeStub {
}
