package state;

/** A lazy list's or pager's scroll state. */
public interface LazyStateHolder {
}
