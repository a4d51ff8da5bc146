package app.collections;

/** An entry resolved at an index by ItemRepository.intercept. */
public interface EntryPosition {
}
