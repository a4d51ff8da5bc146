/*
 * Holds two static values, each built once at class load by og.m_2.D from a fixed key and a
 * HomeBannerLambdas entry.
 */
package app.banner;

public abstract class PopupLambdas {
    public static final r0.b_2 popupContent = og.m_2.D(1701960769, HomeBannerLambdas.bannerScreen, false);
    public static final r0.b_2 premiumContent = og.m_2.D(-1751620214, HomeBannerLambdas.dismissBanner, false);
}
