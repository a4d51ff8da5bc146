/*
 * Empty base type shared by LimitedDeal, PremiumPopup and SuperEraseOnboardingPopup, so that one
 * list can hold all of them.
 */
package app.banner;

public abstract class PopupItem {
    public PopupItem() {
    }
}
