/*
 * Declares two static composition locals. When no value has been provided, a reader gets the
 * default from DefaultProvider.NAVIGATOR or DefaultProvider.ANALYTICS.
 */
package app.banner;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class PopupLocals {
    public static final StaticProvidableCompositionLocal premiumLocal = new StaticProvidableCompositionLocal(DefaultProvider.NAVIGATOR);
    public static final StaticProvidableCompositionLocal premiumPopupLocal = new StaticProvidableCompositionLocal(DefaultProvider.ANALYTICS);
}
