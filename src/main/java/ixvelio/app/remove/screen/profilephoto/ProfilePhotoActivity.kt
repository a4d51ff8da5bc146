/*
 * Hosts the profile-photo editor: it reads the source image Uri from the launch intent, fills a
 * color list and a frame-ratio list, and wires clicks and view-model flows to
 * ProfilePhotoActionHandler instances keyed by the Listener codes. Choosing a ratio resizes the
 * background card and re-anchors the photo inside it, using the photo's own ratio from uiState.
 * Downloads are gated by the "passport_maker" quota: withDownloadGate either runs the action at
 * once or shows a tier picker first. pendingAction runs again from pickImageLauncher's result only
 * if the user is premium by then.
 */
package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.base.BaseActivity
import app.ads.AdsController
import ixvelio.app.remove.databinding.ActivityProfilePhotoBinding
import navigation.DialogFactory
import event.PickupResult
import app.coroutine.PreferenceHelper
import flowext.loadWith
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

class ProfilePhotoActivity : BaseActivity() {
    /**
     * Action resumed when pickImageLauncher returns; null means nothing runs.
     */
    var pendingAction: (() -> Unit)? = null

    val profilePhotoViewModel: ProfilePhotoViewModel by viewModel()

    override fun getViewModel(): ProfilePhotoViewModel = profilePhotoViewModel

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfilePhotoBinding.inflate(layoutInflater)
    }

    val cropHelper by inject<AdsController>()

    /**
     * Registered as a field initializer, because AndroidX requires registration before the
     * activity is started. The returned result is ignored and only the premium flag decides.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (PreferenceHelper.isPremium()) pendingAction?.invoke()
    }

    val colorController by lazy {
        ProfilePhotoColorEpoxyController().apply {
            callbacks = ProfilePhotoActionHandler(Listener.DEFAULT_COLOR, this@ProfilePhotoActivity)
        }
    }
    val ratioController by lazy {
        ProfilePhotoRatioEpoxyController().apply {
            // Each tap on a ratio resizes the preview through applyRatio.
            callbacks = { applyRatio(it) }
        }
    }

    /**
     * Returns BOTTOM when either the photo ratio or the selected frame is unknown. Example: a
     * photo ratio of 0.8 against a 3:4 frame (0.75) gives BOTTOM, and against 1:1 (1.0) gives TOP.
     */
    fun getPreviewAlignment(): ImageAlignment {
        val current = (viewModel.uiState.value?.photoRatio ?: return ImageAlignment.BOTTOM)
        val selectedRatio = ratioController.selectedItem ?: return ImageAlignment.BOTTOM
        // A photo at least as wide as the frame sits at the bottom
        return if (current >= selectedRatio.width.toFloat() / selectedRatio.height.toFloat()) {
            ImageAlignment.BOTTOM
        } else {
            ImageAlignment.TOP
        }
    }

    fun applyRatio(ratio: ProfilePhotoRatio) {
        // Width 3 and height 4 become "3:4", the W:H form that ConstraintLayout's dimensionRatio
        // takes.
        val ratioString = "${ratio.width}:${ratio.height}"
        binding.imBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ratioString
        }
        // The background is resized even when the photo ratio is still unknown; only the photo
        // constraints are skipped.
        val current = viewModel.uiState.value?.photoRatio ?: return
        binding.imProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = current.toString()
            when (getPreviewAlignment()) {
                ImageAlignment.BOTTOM -> {
                    // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET, so the photo is pinned to
                    // the parent's bottom and its top constraint is cleared; the else branch does
                    // the reverse.
                    bottomToBottom = 0
                    topToTop = -1
                }

                else -> {
                    topToTop = 0
                    bottomToBottom = -1
                }
            }
        }

    }

    /**
     * NoOp reloads the image, Closed ends the screen, and any other result is ignored.
     */
    override fun onPickupImageResult(result: PickupResult) {
        when (result) {
            is NoOp -> viewModel.load()
            is Closed -> {
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing EXTRA_STREAM passes null to the view model.
        viewModel.setOriginUri(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // layout list color
        binding.rvColor.apply {
            setController(colorController)
            setItemSpacingDp(8)
        }
        // Layout list ratio
        binding.rvSize.apply {
            setController(ratioController)
            setItemSpacingDp(8)
        }

        // Click
        binding.back.setOnClickListener(ProfilePhotoActionHandler(Listener.BACK, this))
        binding.btnSave.setOnClickListener(SaveClickListener(this))
        binding.btnRetry.setOnClickListener(ProfilePhotoActionHandler(Listener.RETRY, this))
        binding.btnShare.setOnClickListener(ShareClickListener(this))

        viewModel.uiState.loadWith(
            this,
            ProfilePhotoStateObserver(this),
        )

        viewModel.saveState.asStateFlow().loadWith(
            this,
            ProfilePhotoActionHandler(Listener.DEFAULT_SAVE, this),
        )

        viewModel.retryVisible.loadWith(
            this,
            ProfilePhotoActionHandler(Listener.DEFAULT_VALUE, this),
        )

        // The map lookup yields null when the key is absent, and distinctUntilChanged updates the
        // counter view only when this one count changes.
        viewModel.remainingCounts.map { it["passport_maker"] }.distinctUntilChanged().loadWith(
            this,
            ProfilePhotoActionHandler(Listener.DEFAULT_COUNTER, this),
        )

        Analytics.getInstance().logEvent("PROFILE_PHOTO", Bundle())
    }

    /**
     * These codes select the branch in ProfilePhotoActionHandler.invoke, so the values must stay
     * distinct; any other value reaches its else branch and reloads.
     */
    object Listener {
        const val DEFAULT_COLOR = 0
        const val DEFAULT_SAVE = 1
        const val DEFAULT_VALUE = 2
        const val DEFAULT_COUNTER = 3
        const val BACK = 4
        const val RETRY = 5
    }

    fun withDownloadGate(f: () -> Unit) {
        if (viewModel.isCounterExceeded("passport_maker")) {
            val dialog = DialogFactory.newTierPickerDialog("passport_maker")
            // The gated action f is handed to the dialog's listener rather than run here.
            dialog.listener = ProfilePhotoActionListener(this, f)
            dialog.show(supportFragmentManager, "DownloadEnhanceImageFragment")
        } else {
            f()
        }
    }
}
