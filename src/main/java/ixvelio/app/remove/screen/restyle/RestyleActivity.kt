/*
 * onCreate binds back, save and the press-and-hold compare button, starts the started-state
 * collector and asks the view model to load the editor; the collector then calls renderState for
 * each state. render shows the restyled image when one exists and the original otherwise, rebuilds
 * the style list and toggles the loading cover and dialog. It handles each new save result once,
 * raising the usage counters and showing the saved popup. Back opens a confirm dialog, and the
 * tier picker is hosted here.
 */
package ixvelio.app.remove.screen.restyle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.coroutine.PreferenceHelper
import app.data.model.SaveImageResult
import appcontext.AppContextHolder
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.anime.effects.addEffectCells
import ixvelio.app.remove.databinding.ActivityRestyleBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.DialogFactory
import app.ads.AdsController
import app.billing.PremiumEntryMode
import popup.TierSelectListener
import org.koin.android.ext.android.inject
import restyle.CancelClickAction
import restyle.RestyleClickAction
import restyle.RestyleUiState
import restyle.RestyleViewModel
import restyle.applyStyle
import restyle.repeatOnStarted
import java.io.File

/**
 * The restyle tool: shows the picked image (the picker's working copy), the server's styles under
 * it, and the restyled result once a style is applied; saving goes through the premium / daily
 * limit gate of [RestyleClickAction].
 */
class RestyleActivity : BaseActivity(), TierSelectListener {

    private val adsController by inject<AdsController>()

    @JvmField
    var binding: ActivityRestyleBinding? = null

    private val restyleViewModel: RestyleViewModel by viewModel()

    /** Set once a save result was handled, so the usage count grows only for the first save. */
    @JvmField
    var hasSaved = false

    override fun getViewModel(): RestyleViewModel = restyleViewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRestyleBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressed() }
        // Kind 1 is the action button's path into RestyleClickAction; kind 0 is the action the
        // back dialog confirms with.
        binding.actionButton.setOnClick { RestyleClickAction(this, 1).invoke() }
        // While the compare button is held the original image is shown instead of the result.
        binding.btnCompare.setOnTouchListener { _, event ->
            val state = viewModel.uiState.value as RestyleUiState
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> showImage(state.originalImagePath)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showImage(state.restyledImagePath)
            }
            // Returning true consumes ACTION_DOWN, which Android requires for the later UP and
            // CANCEL events to reach this listener.
            true
        }

        lifecycleScope.launch { repeatOnStarted(this@RestyleActivity) }
        viewModel.loadEditor()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving drops the restyled image, so the user confirms first.
        BaseActivity.showConfirmDialog(
            this, "", getString(R.string.popup_back_body), getString(R.string.common_ok),
            RestyleClickAction(this, 0), CancelClickAction.CANCEL_ACTION, 4
        )
    }

    /** Shows [state] on the screen (the started-state collector's entry). */
    fun renderState(state: RestyleUiState) = render(state)

    private fun render(state: RestyleUiState) {
        val binding = binding ?: return
        // showImage skips empty paths and the path already shown, so this causes no reload on most
        // states.
        showImage(if (state.restyledImagePath.isNotEmpty()) state.restyledImagePath else state.originalImagePath)
        binding.actionButton.isEnabled = state.restyledImagePath.isNotEmpty()
        binding.actionButton.setCounter(state.availableSaveCount)
        binding.btnCompare.visibility = if (state.restyledImagePath.isNotEmpty()) View.VISIBLE else View.GONE
        @Suppress("UNCHECKED_CAST")
        val styles = state.availableStyles as List<Effect>
        // The list is rebuilt only when styles exist. The selected cell is the first effect whose
        // styleId equals selectedStyle, or none.
        if (styles.isNotEmpty()) {
            binding.groupView.withModels {
                addEffectCells(styles, styles.firstOrNull { it.styleId == state.selectedStyle }) { viewModel.applyStyle(it.styleId!!) }
            }
        }
        if (state.isLoading) {
            binding.blockView.visibility = View.VISIBLE
            val message = state.loadingMessageResId?.let { getString(it) } ?: ""
            // The dialog is shown only when no visible fragment has the LoadingDialogFragment tag,
            // so repeated loading states do not stack dialogs.
            if (supportFragmentManager.findFragmentByTag("LoadingDialogFragment")?.isVisible != true) {
                showLoadingMessage(message)
            }
        } else {
            binding.blockView.visibility = View.GONE
            hideLoading()
        }
        val saveResult = state.saveResult
        // Each save result is handled once, however often the state is emitted again.
        if (saveResult != null && saveResult != lastResult) {
            // The usage count rises only for the first save in this activity, because
            // handleSaveResult sets hasSaved.
            if (!hasSaved) {
                PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1)
            }
            // Unlike the usage count, the restyle save count rises for every new result: a stored
            // 2 becomes 3.
            val savedCount = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_RESTYLE_IMAGE_COUNT") + 1
            PreferenceHelper.putInt(AppContextHolder.get(), savedCount, "SAVED_RESTYLE_IMAGE_COUNT")
            handleSaveResult(saveResult, null, null)
        }
    }

    private fun showImage(path: String) {
        val view = binding?.vSnapPad ?: return
        // releasing compare while no restyled path exists gives an empty path, so this returns
        // early and the original stays on screen.
        if (path.isEmpty() || view.tag == path) return
        view.tag = path
        view.load(File(path))
    }

    // The tier picker (its host is this screen): standard saves after a rewarded ad, Pro opens the premium screen.
    override fun onStandardTierSelected() {
        // Only a fully watched ad triggers the save.
        adsController.showAd(this) { watched -> if (watched) viewModel.saveImage() }
    }

    override fun onProTierSelected() {
        // The premium screen opens with the restyle source and the normal entry mode.
        startActivity(DialogFactory.premiumIntent(this, "restyle", PremiumEntryMode.NORMAL))
    }

    fun showLoadingMessage(message: String) {
        showLoadingIfStarted(message)
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    /** Shows the saved-image popup for [result]. */
    fun handleSaveResult(result: SaveImageResult, sessionId: String?, imageId: String?) {
        hasSaved = true
        // lastResult is set before the popup, so render treats this result as already handled from
        // now on.
        lastResult = result
        showSavedImagePopup(result, sessionId, imageId)
    }

    /**
     * The last save result handled; render compares each new result with it by equals.
     */
    private var lastResult: SaveImageResult? = null
}
