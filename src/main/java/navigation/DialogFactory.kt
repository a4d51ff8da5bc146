/*
 * Gathers the static builders that lead a screen toward the premium flow: the premium screen's
 * intent, the tier picker dialog and the daily-limit sheet. The intent can be built under three
 * names, and all three produce the same intent. Each dialog carries its input as a fragment
 * argument under a fixed key.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import popup.DailyLimitSheetFragment
import popup.TierPickerDialog
import android.content.Context
import android.content.Intent
import app.billing.PremiumEntryMode

/**
 * Builds the intents and dialogs that lead from a screen to the premium screen.
 */
object DialogFactory {
    /**
     * Targeted by class name rather than by class reference. setClassName resolves the name within
     * the app's package, so if the activity is renamed, startActivity throws
     * ActivityNotFoundException.
     */
    private const val PREMIUM_PLAN_ACTIVITY = "ixvelio.app.remove.screen.premium.PremiumPlanActivity"

    /**
     * The premium screen: [source] names the entry point for analytics and for the screens that
     * want RESULT_OK back; screen_mode carries the ordinal of [screenMode].
     */
    @JvmStatic
    fun premiumIntent(context: Context, source: String?, screenMode: PremiumEntryMode): Intent =
        Intent().setClassName(context, PREMIUM_PLAN_ACTIVITY)
            .putExtra("source", source)
            .putExtra("screen_mode", screenMode.ordinal)

    /** [premiumIntent] under the names the splash and banner callers use. */
    @JvmStatic
    fun newPremiumIntent(context: Context, source: String?, screenMode: PremiumEntryMode): Intent =
        premiumIntent(context, source, screenMode)

    /**
     * A third alias that returns exactly what premiumIntent returns.
     */
    @JvmStatic
    fun createPremiumIntent(context: Context, source: String?, screenMode: PremiumEntryMode): Intent =
        premiumIntent(context, source, screenMode)

    /** The tier picker shown before a save past the free quality: standard (ad) or Pro, for [service]. */
    @JvmStatic
    fun newTierPickerDialog(service: String): TierPickerDialog =
        TierPickerDialog().apply { arguments = Bundle().apply { putString("BUNDLE_SERVICE", service) } }

    /** The sheet that tells a free user [service]'s daily limit is reached. */
    @JvmStatic
    fun showDailyLimitSheet(fragmentManager: FragmentManager, service: String) {
        // The key "service" matches the one the sheet's serviceName reads. The arguments are set
        // before show, so they exist when the fragment is created.
        DailyLimitSheetFragment().apply { arguments = Bundle().apply { putString("service", service) } }
            .show(fragmentManager, "DailyLimitSheetFragment")
    }
}
