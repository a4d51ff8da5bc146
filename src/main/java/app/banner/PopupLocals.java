package app.banner;

import compose.applier.o3_2;

/**
 * Values built once at class load from DefaultProvider.NAVIGATOR and DefaultProvider.ANALYTICS.
 */
public abstract class PopupLocals {
    public static final o3_2 premiumLocal = new o3_2(DefaultProvider.NAVIGATOR);
    public static final o3_2 premiumPopupLocal = new o3_2(DefaultProvider.ANALYTICS);
}
