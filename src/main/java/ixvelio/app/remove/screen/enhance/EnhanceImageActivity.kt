/*
 * Runs the enhance screen: the zoom and retry buttons record a factor and launch
 * InitialLoadCoroutine on the view model, and two collectors started in onCreate render the view
 * model's flows and its uiStatus while the screen is started. Handlers and coroutines such as
 * EnhanceClickListener, EnhanceStateHandler and LifecycleCollectCoroutine are built with this
 * activity. For their use it exposes public and @JvmField members for tutorial steps, loading,
 * errors, retry and the saved-image popup. binding is nullable, and every method that uses it does
 * nothing when it is null. A save goes through onSaveClick, which picks between saving, the daily
 * limit sheet and the tier picker, whose choices come back through TierSelectListener.
 */
package ixvelio.app.remove.screen.enhance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.coroutine.PreferenceHelper
import app.enhance.EnhanceEvent
import app.enhance.EnhanceViewModel
import app.enhance.InitialLoadCoroutine
import app.enhance.LifecycleCollectCoroutine
import app.enhance.EnhanceStateHandler
import appcontext.AppContextHolder
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityEnhanceImageBinding
import ixvelio.app.remove.databinding.TutorialBinding
import analytics.Analytics
import app.enhance.EnhanceClickListener
import app.ui.DimensionUtils
import app.data.model.SaveImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.EnhanceState
import navigation.DialogFactory
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import app.ads.AdsController
import app.billing.PremiumEntryMode
import popup.TierSelectListener
import org.koin.android.ext.android.inject

/**
 * The enhance tool: the server enhances the picked image (the picker's working copy) at 2× (4×
 * for premium users); a slider compares before and after, the face strip picks the whole image or
 * one face, and the model options pick the face model. Saving goes through the premium / daily
 * limit gate.
 */
class EnhanceImageActivity : BaseActivity(), EnhanceEvent, TierSelectListener {

    /**
     * Injected lazily through Koin and used only for the standard tier's rewarded ad.
     */
    private val adsController by inject<AdsController>()

    /**
     * Set in onCreate; every use checks it for null.
     */
    @JvmField
    var binding: ActivityEnhanceImageBinding? = null

    private val enhanceViewModel: EnhanceViewModel by koinViewModel()

    /**
     * Built in onCreate with this screen as its listener; selectModel writes the chosen model into
     * it.
     */
    @JvmField
    var faceController: FacesController? = null

    /**
     * The three model options; a view's position in this list is the index selectModel gets.
     */
    @JvmField
    var optionViews: List<TextView> = emptyList()

    /** The zoom factor of the enhanced image shown; a retry asks for the same. */
    private var zoomFactor = 2

    // The premium screen opened from 4×: once premium, the image is enhanced again at 4×.
    private val zoomPremiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && PreferenceHelper.isPremium()) enhance(4)
    }

    /** The premium screen as the zoom and unlock buttons open it (EnhanceClickListener). */
    @JvmField
    val premiumLauncher = zoomPremiumLauncher

    /** Whether the user was premium when the screen was created (a free user's save counts as a use). */
    @JvmField
    var isPremium = false

    /** The tutorial overlay (tutorialStub's layout) once it is shown; its binding below. */
    @JvmField
    var tutorialView: View? = null

    @JvmField
    var tutorialBinding: TutorialBinding? = null

    override fun getViewModel(): EnhanceViewModel = enhanceViewModel

    /** The screen's view model (the click handlers' form). */
    fun viewModel(): EnhanceViewModel = enhanceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once, so it stays false for the life of this screen even if the user buys
        // premium while here.
        isPremium = PreferenceHelper.isPremium()
        val binding = ActivityEnhanceImageBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val controller = FacesController(this)
        controller.listener = this
        faceController = controller
        binding.facesView.setController(controller)

        optionViews = listOf(binding.option1, binding.option2, binding.option3)
        // Labels count from 1 while selectModel gets 0 to 2, so the option reading 1 selects model
        // 0.
        optionViews.forEachIndexed { index, view ->
            view.text = getString(R.string.editor_enhance_option_title, index + 1)
            view.setOnClickListener { selectModel(index) }
        }
        binding.btnBack.setOnClickListener { finish() }
        // Retry repeats the last factor asked for, which is 2 until a zoom button is used.
        binding.btnRetry.setOnClickListener { enhance(zoomFactor) }
        binding.zoom2Button.setOnClickListener { enhance(2) }
        binding.zoom4Button.setOnClickListener {
            // Premium is checked at the tap, not from isPremium, so a purchase made on this screen
            // counts.
            if (PreferenceHelper.isPremium()) {
                enhance(4)
            } else {
                // 4× is premium only: the premium screen opens instead.
                val intent = Intent().setClassName(this, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
                intent.putExtra("source", "select_enhance_quality")
                intent.putExtra("screen_mode", 2)
                zoomPremiumLauncher.launch(intent)
            }
        }
        // The unlock view hides first and shares the zoom launcher, so a purchase from here also
        // ends in a 4× enhance.
        binding.vUnlockPro.setOnClickListener {
            binding.vUnlockPro.visibility = View.GONE
            val intent = Intent().setClassName(this, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
            intent.putExtra("source", "image_enhance_more_face_detected")
            intent.putExtra("screen_mode", 2)
            zoomPremiumLauncher.launch(intent)
        }
        binding.actionButton.setOnClick { onSaveClick() }
        // Save and compare stay off until setActionsEnabled is called with true.
        setActionsEnabled(this, false)

        // Before / after image, faces, placeholder, busy flag and the saves left, each collected
        // while started (EnhanceScopeLauncher).
        lifecycleScope.launch { LifecycleCollectCoroutine(this@EnhanceImageActivity).collect() }
        // The enhance and save steps (EnhanceStatus), each shown by the state handler while started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                @Suppress("UNCHECKED_CAST")
                viewModel.uiStatus.collect(EnhanceStateHandler(this@EnhanceImageActivity, null) as suspend (EnhanceState) -> Unit)
            }
        }
    }

    private fun enhance(factor: Int) {
        // Without a binding nothing changes, not even zoomFactor.
        val binding = binding ?: return
        // Stored before the launch so Retry asks for the same factor; factor 4, for example,
        // leaves zoom2Button enabled and zoom4Button disabled.
        zoomFactor = factor
        // The chosen factor's button is disabled, which marks it as the current one.
        binding.zoom2Button.isEnabled = factor != 2
        binding.zoom4Button.isEnabled = factor != 4
        // Runs on Dispatchers.IO in viewModelScope, so stopping this screen does not cancel it.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = InitialLoadCoroutine(viewModel, factor))
    }

    /** Picks the face model [index] (0-based) and marks its option. */
    fun selectModel(index: Int) {
        // The chosen option gets ink600 and the other two ink400.
        optionViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.ink600 else R.color.ink400))
        }
        // The face controller and the view model both get the same 0-based index.
        faceController?.selectedModel = index
        viewModel.selectFace(index)
    }

    private fun onSaveClick() {
        // && binds tighter than ||, so premium always saves and a free user saves only when under
        // the enhance_image limit with openPack set; a free user under the limit with openPack
        // null gets the tier picker.
        if (PreferenceHelper.isPremium() || !viewModel.isCounterExceeded("enhance_image") && viewModel.openPack != null) {
            save()
        } else if (viewModel.isCounterExceeded("enhance_image")) {
            DialogFactory.showDailyLimitSheet(supportFragmentManager, "enhance_image")
        } else {
            DialogFactory.newTierPickerDialog("enhance_image").show(supportFragmentManager, "DownloadEnhanceImageFragment")
        }
    }

    /** Saves the image as shown; the state handler shows the saving and the saved-image popup. */
    fun save() {
        // The save starts through the view model's refresh().
        viewModel.refresh()
    }

    // The tier picker (its host is this screen): standard saves after a rewarded ad, Pro opens the premium screen.
    override fun onStandardTierSelected() {
        // The save runs only when the callback reports the ad as watched.
        adsController.showAd(this) { watched -> if (watched) save() }
    }

    override fun onProTierSelected() {
        // Started with startActivity, not a launcher, so coming back neither re-enhances nor
        // saves.
        startActivity(DialogFactory.premiumIntent(this, "enhance_image", PremiumEntryMode.NORMAL))
    }

    fun showLoading(message: String) {
        showLoadingIfStarted(message)
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    /** Shows the saved image [result] in the saved-image popup; nothing when there is none. */
    fun openResult(result: SaveImageResult?, sessionId: String, imageId: String) {
        if (result != null) showSavedImagePopup(result, sessionId, imageId)
    }

    /** An enhance or save that failed: the API error popup. */
    fun showError() {
        showApiErrorDialog()
    }

    /**
     * The tutorial's next step: after the before/after slider step comes the model step (the
     * tutorial's model buttons pick models 1 to 3, models 2 and 3 through the spotlights), shown
     * once; when it was shown before, the tutorial closes.
     */
    fun showNextTutorial() {
        // Without a tutorial binding nothing happens; the root is kept in tutorialView so
        // dismissTutorial can still reach it.
        val tutorial = tutorialBinding ?: return
        tutorialView = tutorial.root
        // The flag is written after this step is shown, so a second call closes the tutorial
        // instead.
        if (PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
            dismissTutorial()
            return
        }
        // The indices are 0-based, so these spotlights pick the second and third options.
        binding?.spotlightModel1?.setOnClickListener { selectModel(1) }
        binding?.spotlightModel2?.setOnClickListener { selectModel(2) }
        tutorial.tutorialGroupSlider.visibility = View.GONE
        tutorial.tutorialGroupModels.visibility = View.VISIBLE
        tutorial.root.setOnClickListener(EnhanceClickListener(this, 11))
        tutorial.btnTutorialAction.setOnClickListener(EnhanceClickListener(this, 10))
        tutorial.btnTutorialModel1.setOnClickListener(EnhanceClickListener(this, 7))
        tutorial.btnTutorialModel2.setOnClickListener(EnhanceClickListener(this, 8))
        tutorial.btnTutorialModel3.setOnClickListener(EnhanceClickListener(this, 9))
        Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
        PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
    }

    /** Closes the tutorial overlay and gives the status bar back its light look. */
    fun dismissTutorial() {
        // Falls back to the kept tutorialView when the binding is gone; with neither, nothing
        // happens.
        val view = tutorialBinding?.root ?: tutorialView ?: return
        tutorialView = view
        view.visibility = View.GONE
        DimensionUtils.setStatusBarColor(this, android.R.color.transparent, true)
    }

    fun showRetry() {
        binding?.btnRetry?.visibility = View.VISIBLE
    }

    companion object {
        /** Save and compare are usable only while an enhanced image is shown and nothing runs. */
        @JvmStatic
        fun setActionsEnabled(activity: EnhanceImageActivity, enabled: Boolean) {
            // With no binding this does nothing.
            val binding = activity.binding ?: return
            binding.actionButton.isEnabled = enabled
            binding.vSnapPad.isEnabled = enabled
        }
    }
}
