/*
 * An immutable pair: both fields are fixed in the constructor, and the key may be any object.
 */
package lazylist;

/** One laid-out item of a lazy list: its key ({@code value}) and its index in the list. */
public class CloseButton {
    public final Object value;
    public final int index;

    public CloseButton(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
