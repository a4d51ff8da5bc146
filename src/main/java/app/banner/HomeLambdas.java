/*
 * Holds two static values, each built once at class load by og.m_2.D from a fixed key and a banner
 * or button lambda.
 */
package app.banner;

public abstract class HomeLambdas {
    public static final r0.b_2 homeOnboardingContent = og.m_2.D(164313110, HomeBannerLambdas.closeButton, false);
    public static final r0.b_2 homeOnboardingAltContent = og.m_2.D(2051892821, ButtonLabelLambda.subscribeButton, false);
}
