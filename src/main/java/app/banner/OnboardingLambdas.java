/*
 * Holds four static values, each built once at class load by og.m_2.D from a fixed key and a
 * banner or button lambda. Because they are static finals, all callers share the same four
 * instances.
 */
package app.banner;

public abstract class OnboardingLambdas {
    public static final r0.b_2 serviceBanner = og.m_2.D(-1057616203, ButtonLabelLambda.floatingButton, false);
    public static final r0.b_2 serviceTitle = og.m_2.D(613190633, ButtonLabelLambda.floatingButtonAlt, false);
    public static final r0.b_2 proBannerContent = og.m_2.D(-1178550100, HomeBannerLambdas.closeIcon, false);
    public static final r0.b_2 proPopupContent = og.m_2.D(-1879848294, HomeBannerLambdas.tryNowBanner, false);
}
