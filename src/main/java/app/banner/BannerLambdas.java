/*
 * Holds two static values, each built once at class load by og.m_2.D from a fixed key and a
 * HomeBannerLambdas entry.
 */
package app.banner;

public abstract class BannerLambdas {
    public static final r0.b_2 magicCutBannerContent = og.m_2.D(1004430027, HomeBannerLambdas.appTitle, false);
    public static final r0.b_2 magicCutBannerAltContent = og.m_2.D(-204920117, HomeBannerLambdas.menuIcon, false);
}
