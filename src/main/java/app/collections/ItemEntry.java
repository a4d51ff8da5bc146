package app.collections;

/** An entry the repository queues, compares and resolves into positions. */
public interface ItemEntry {
}
