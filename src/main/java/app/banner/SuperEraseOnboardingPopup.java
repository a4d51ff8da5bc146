/*
 * Singleton marker for the Super Erase onboarding popup. Any instance of this type equals
 * INSTANCE, and all share one fixed hash code. Note that toString returns SuperEraseOnboarding,
 * without the Popup suffix.
 */
package app.banner;

public final class SuperEraseOnboardingPopup extends PopupItem {
    public static final SuperEraseOnboardingPopup INSTANCE = new SuperEraseOnboardingPopup();

    public final boolean equals(Object other) {
        return this == other || (other instanceof SuperEraseOnboardingPopup);
    }

    public final int hashCode() {
        return 906507259;
    }

    public final String toString() {
        return "SuperEraseOnboarding";
    }
}
