/*
 * Holds one static helper, and the private constructor keeps it from being instantiated.
 */
package compose.applier;

/** Message builders shared by bounds checks; callers append the rest and call toString. */
public final class DependencyRegistry {
    private DependencyRegistry() {
    }

    /**
     * Appends its five parts in order: ("from ", 2, " to ", 7, "; ") gives "from 2 to 7; ", with
     * the builder left open for more text.
     */
    public static StringBuilder labeledBuilder(String first, int a, String second, int b, String third) {
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }
}
