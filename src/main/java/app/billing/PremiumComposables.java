/*
 * Holds seven static r0.b_2 constants, each created once at class load by og.m_2.D from a distinct
 * integer key, a lambda instance and false; because they are static finals, every caller shares
 * the same instances.
 */
package app.billing;

public abstract class PremiumComposables {

    public static final r0.b_2 featureRowComposable = og.m_2.D(641945756, PremiumIconLambda.CloseIcon, false);
    public static final r0.b_2 priceTagComposable = og.m_2.D(-1819499543, PremiumIconLambda.ArrowDownIcon, false);
    public static final r0.b_2 purchaseButtonComposable = og.m_2.D(406127930, ProValueItemsLambda.INSTANCE, false);
    public static final r0.b_2 restoreComposable = og.m_2.D(-428504339, PremiumIconLambda.CheckIcon, false);
    public static final r0.b_2 headerComposable = og.m_2.D(2108973128, FooterButtonLambda.TERMS, false);
    public static final r0.b_2 footerComposable = og.m_2.D(-887057103, FooterButtonLambda.RESTORE, false);
    public static final r0.b_2 promoBannerComposable = og.m_2.D(166770879, PremiumIconLambda.HelpIcon, false);

}
