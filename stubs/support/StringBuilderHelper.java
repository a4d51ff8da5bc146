// Stand-in for the AdColony SDK's log message builder (internal com.adcolony.sdk, not served): text appended piece by
// piece, then handed to its Logger.
package support;

public class StringBuilderHelper {
    public final Object builder;

    /** capacity is the builder's initial room. */
    public StringBuilderHelper(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public StringBuilderHelper append(String text) {
        ((StringBuilder) builder).append(text);
        return this;
    }
}
