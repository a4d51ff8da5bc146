/*
 * Singleton marker for the premium popup. Equality is by type, so any PremiumPopup equals
 * INSTANCE, and all share one fixed hash code.
 */
package app.banner;

public final class PremiumPopup extends PopupItem {
    public static final PremiumPopup INSTANCE = new PremiumPopup();

    public final boolean equals(Object other) {
        return this == other || (other instanceof PremiumPopup);
    }

    public final int hashCode() {
        return -1911449302;
    }

    public final String toString() {
        return "PremiumPopup";
    }
}
