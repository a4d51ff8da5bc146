/*
 * Runs the sky wizard screen. It routes every control to listeners that carry a numeric code, and
 * it sets up the sky strip controller and the category tabs. While the screen is started, every
 * new SkyEditorViewModel state goes to render. render redraws the compare view, the history
 * buttons, the sliders, the tabs and the strip. It also picks the first sky once, and it consumes
 * one-shot events such as the scroll position and the saved result. Saving first passes the
 * daily-limit check and then either starts processing directly or waits for a premium purchase or
 * a watched ad.
 */
package ixvelio.app.remove.screen.skywizard

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdsController
import app.base.BaseActivity
import app.billing.PremiumEntryMode
import app.coroutine.PreferenceHelper
import com.google.android.material.tabs.TabLayout
import navigation.DialogFactory
import ixvelio.app.remove.databinding.ActivitySkyWizardBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.TierSelectListener

/**
 * Sky wizard: the picked photo (the pick step's working copy) gets its sky replaced by one from the
 * server's catalogue, with undo / redo / revert of the sky mask, two sliders, compare, and save.
 */
class SkyWizardActivity : BaseActivity() {
    lateinit var binding: ActivitySkyWizardBinding

    private val skyEditorViewModel: SkyEditorViewModel by viewModel()

    override fun getViewModel(): SkyEditorViewModel = skyEditorViewModel

    private val adsController by inject<AdsController>()

    /** The premium screen opened from the save gate; back as premium, the save goes on. */
    private val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (PreferenceHelper.isPremium()) viewModel.startProcessing()
    }

    private val backgroundController = SkyBackgroundSelectionController { index, background ->
        viewModel.selectBackground(index, background)
        Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_EFFECT", Bundle().apply { putString("effect_name", background.name) })
    }

    /** The categories the tabs show, in order. */
    private var categories: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySkyWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The numbers are action codes that SkyWizardClickListener switches on, so changing one
        // rewires the button.
        binding.back.setOnClickListener(SkyWizardClickListener(this, 4))
        binding.btnRetry.setOnClickListener(SkyWizardClickListener(this, 0))
        binding.undo.setOnClickListener(SkyWizardClickListener(this, 1))
        binding.redo.setOnClickListener(SkyWizardClickListener(this, 2))
        binding.revert.setOnClickListener(SkyWizardClickListener(this, 3))
        binding.actionButton.setOnClickListener { save() }
        binding.btnAdjust.setOnClickListener {
            // The adjust button only toggles the slider panel; nothing is saved.
            binding.filterLayout.visibility = if (binding.filterLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The same touch listener class handles both views, told apart by code 0 or 1.
        binding.dividerView.setOnTouchListener(SkyWizardTouchListener(this, 0))
        binding.overlayView.setOnTouchListener(SkyWizardTouchListener(this, 1))
        binding.sliderOpacity.addOnChangeListener(SkyWizardSliderListener(this, 0))
        binding.sliderIntensity.addOnChangeListener(SkyWizardSliderListener(this, 1))
        binding.rvBackground.setController(backgroundController)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // render also selects tabs, and this check stops that from writing the same
                // category index back to the state.
                if (tab.position != viewModel.currentState.categoryIndex) {
                    viewModel.updateState { it.copy(categoryIndex = tab.position) }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it as SkyWizardUiState) }
            }
        }
        Analytics.getInstance().logEvent("SKY_EDITOR_LAUNCH", Bundle())
    }

    private fun render(state: SkyWizardUiState) {
        binding.dividerView.setImages(state.source, state.result)
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (state.isError) View.VISIBLE else View.GONE
        // Undo and revert need more than the single base mask that a fresh load leaves on the
        // stack.
        binding.undo.isEnabled = viewModel.undoStack.size > 1
        binding.redo.isEnabled = viewModel.redoStack.isNotEmpty()
        binding.revert.isEnabled = viewModel.undoStack.size > 1
        binding.actionButton.isEnabled = state.result != null
        // The slider value is assigned only when it differs, so render does not trigger the slider
        // listeners again with a value that is already shown.
        if (binding.sliderOpacity.value != state.opacity) binding.sliderOpacity.value = state.opacity
        if (binding.sliderIntensity.value != state.intensity) binding.sliderIntensity.value = state.intensity

        val backgrounds = state.backgrounds.orEmpty()
        val names = backgrounds.keys.toList()
        // Tabs are rebuilt only when the category names change, and they are added unselected so
        // that the state's index decides the selection.
        if (names != categories) {
            categories = names
            binding.tabLayout.removeAllTabs()
            names.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it), false) }
        }
        binding.tabLayout.getTabAt(state.categoryIndex)?.takeIf { !it.isSelected }?.select()
        // An index with no category, or an empty catalogue, gives an empty strip.
        val items = names.getOrNull(state.categoryIndex)?.let { backgrounds[it] }.orEmpty()
        backgroundController.backgrounds = items
        // indexOf gives -1 when the selected sky is not in the shown category, and then no cell is
        // marked.
        backgroundController.selectedIndex = items.indexOf(state.selectedBackground)
        // The strip's spinner shows only while a sky is selected and the state is loading.
        backgroundController.loading = state.isLoading && state.selectedBackground != null
        // Consuming the event makes the scroll happen only once, and a negative position is
        // clamped to 0.
        state.indexEvent?.consume()?.let { binding.rvBackground.smoothScrollToPosition(it.coerceAtLeast(0)) }
        // The first sky of the catalogue is put on as soon as there is one.
        if (state.selectedBackground == null && items.isNotEmpty()) {
            viewModel.selectBackground(0, items.first())
        }

        // saveResult is cleared before the popup opens, so a later render does not show the popup
        // a second time.
        state.saveResult?.let { result ->
            viewModel.updateState { it.copy(saveResult = null) }
            showSavedImagePopup(result, null, null)
        }
    }

    /** Past the daily-limit gate (premium, an ad, or saves left), the full-size result is saved. */
    private fun save() {
        Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_SAVE", Bundle())
        // Under the daily limit the save starts straight away; otherwise the tier dialog offers
        // either premium or an ad.
        if (!viewModel.isCounterExceeded("sky_wizard")) {
            viewModel.startProcessing()
            return
        }
        val dialog = DialogFactory.newTierPickerDialog("sky_wizard")
        dialog.listener = object : TierSelectListener {
            override fun onProTierSelected() {
                premiumLauncher.launch(DialogFactory.premiumIntent(this@SkyWizardActivity, "sky_wizard", PremiumEntryMode.NORMAL))
            }

            override fun onStandardTierSelected() {
                // Processing starts only if the ad reports that it was watched.
                adsController.showAd(this@SkyWizardActivity) { watched ->
                    if (watched) viewModel.startProcessing()
                }
            }
        }
        dialog.show(supportFragmentManager, "DownloadSkyImageFragment")
    }

    fun hideFilterLayout() {
        binding.filterLayout.visibility = View.GONE
    }

    companion object {
        const val STABLE = 0
    }
}
