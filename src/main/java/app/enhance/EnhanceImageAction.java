/*
 * Image action holding one integer factor; equals, hashCode and toString use only that factor, so
 * two actions with factor 2 are equal and share a hash.
 */
package app.enhance;

import action.ImageAction;

public final class EnhanceImageAction implements ImageAction {
    public final int factor;

    public EnhanceImageAction(int factor) {
        this.factor = factor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceImageAction)) {
            return false;
        }
        return this.factor == ((EnhanceImageAction) obj).factor;
    }

    public final int hashCode() {
        return Integer.hashCode(this.factor);
    }

    public final String toString() {
        // The text form starts with "EnhanceImage", not the class name.
        return "EnhanceImage(factor=" + this.factor + ")";
    }
}
