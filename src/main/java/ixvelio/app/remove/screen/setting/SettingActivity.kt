/*
 * Wires every row of the settings screen to a SettingClickListener carrying a fixed action code,
 * and sets the watermark switch, the privacy row and the version label once in onCreate. While the
 * screen is started, two collectors run side by side. One collector follows the app preferences
 * flow and switches the premium and free rows through showPremiumState. The other is
 * SettingStateCollector, which works on this activity. The public binding must be inflated before
 * any of those helpers touch it, which is why inflation comes first in onCreate.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.coroutine.PreferenceHelper
import app.purchase.FeatureFlags
import appcontext.AppContextHolder
import consent.ConsentManager
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.SettingBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.AppSettings
import settings.SettingClickListener
import settings.SettingPremiumViewModel
import settings.SettingStateCollector
import settings.WatermarkToggleListener

/**
 * The settings screen (opened from the home top bar). Every row goes through SettingClickListener
 * with its action code; the premium state decides whether the PRO plan row or the "unlock PRO"
 * banner shows, and with it the editor settings and watermark rows.
 */
class SettingActivity : BaseActivity() {

    /** Read by SettingClickListener, DiscountSuspendLambda and ActionCollector. */
    lateinit var binding: SettingBinding

    /** The privacy options row (action 4) initialises it before opening the consent form. */
    @JvmField
    val consentManager: Lazy<ConsentManager> = inject()

    /**
     * Created lazily by Koin and scoped to this activity; BaseActivity reaches it through
     * getViewModel.
     */
    private val settingViewModel: SettingPremiumViewModel by viewModel()

    override fun getViewModel(): SettingPremiumViewModel = settingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The second argument is the action code that SettingClickListener switches on, from 0 for
        // back up to 10 for the unlock banner; changing a number reroutes the row.
        binding.btnBack.setOnClickListener(SettingClickListener(this, 0))
        binding.layoutRate.setOnClickListener(SettingClickListener(this, 1))
        binding.layoutShare.setOnClickListener(SettingClickListener(this, 2))
        binding.layoutWatermark.setOnClickListener(SettingClickListener(this, 3))
        binding.layoutPrivacy.setOnClickListener(SettingClickListener(this, 4))
        binding.layoutEditorSetting.setOnClickListener(SettingClickListener(this, 5))
        binding.layoutTermsOfService.setOnClickListener(SettingClickListener(this, 6))
        binding.layoutFaq.setOnClickListener(SettingClickListener(this, 7))
        binding.layoutFeedback.setOnClickListener(SettingClickListener(this, 8))
        binding.layoutPremiumPlan.setOnClickListener(SettingClickListener(this, 9))
        binding.bannerUnlockPro.setOnClickListener(SettingClickListener(this, 10))

        // The switch shows the stored choice before its listener is set, so showing it saves nothing.
        binding.toggleSwitch.isChecked =
            PreferenceHelper.getBoolean(AppContextHolder.get(), "enable_watermark", true)
        binding.toggleSwitch.setOnCheckedChangeListener(WatermarkToggleListener())

        // The privacy options row is only offered while GDPR consent handling is on remotely.
        val gdprEnabled = AppSettings.get().getBoolean("IS_GDPR_ENABLED")
        binding.layoutPrivacy.visibility = if (gdprEnabled) View.VISIBLE else View.GONE

        // The version shown is a literal string, so it changes only when this line is edited.
        binding.tvVersion.text = getString(R.string.setting_version, "5.6.1")

        // repeatOnLifecycle cancels both child collectors when the screen drops below STARTED and
        // launches them again on the next start, so nothing updates the views while the screen is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission of the preferences flow is taken as the premium flag and
                // re-applies every premium-dependent visibility.
                launch { PreferenceHelper.observeApp().collect { showPremiumState(it) } }
                launch { SettingStateCollector(this@SettingActivity) }
            }
        }
    }

    /**
     * Premium users see the PRO plan row and the editor settings; free users see the unlock banner
     * and, when the remote config enables the watermark, the watermark switch.
     */
    private fun showPremiumState(premium: Boolean) {
        binding.layoutPremiumPlan.visibility = if (premium) View.VISIBLE else View.GONE
        binding.bannerUnlockPro.visibility = if (premium) View.GONE else View.VISIBLE
        // The title is set the same way for both states; the PRO plan row that shows it is visible
        // only to premium users.
        binding.tvProTitle.text = getString(R.string.premium_plan_purchased_title)
        binding.layoutEditorSetting.visibility = if (premium) View.VISIBLE else View.GONE
        // The flag may be null, and comparing it with true treats null as off.
        val watermarkEnabled = FeatureFlags.getFetchConfig().enableWaterMark == true
        binding.layoutWatermark.visibility = if (watermarkEnabled && !premium) View.VISIBLE else View.GONE
        // The divider copies the row's visibility, so it must be set after the watermark row.
        binding.dividerWaterMark.visibility = binding.layoutWatermark.visibility
    }
}
