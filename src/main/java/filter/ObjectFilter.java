package filter;

/** Says whether an object passes. */
public interface ObjectFilter {
    boolean accepts(Object item);
}
