package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.base.BaseActivity
import com.bumptech.glide.d_2
import app.viewbinding.ProfilePhotoBinding
import popup.TierPickerDialog
import event.PickupResult
import app.purchase.FeatureFlags
import flowext.loadWith
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

class ProfilePhotoActivity : BaseActivity() {
    var pendingAction: (() -> Unit)? = null

    override val viewModel: ProfilePhotoViewModel by viewModel()

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePhotoBinding.inflate(layoutInflater)
    }

    val cropHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ImageCropHelper(
            captureActivity = this,
            isShowSetting = false,
            shouldResetOrientation = true
        )
    }

    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.setOriginUri(uri)
    }

    private val colorController by lazy {
        ProfilePhotoColorEpoxyController().apply {
            callbacks = ProfilePhotoActionHandler(Listener.DEFAULT_COLOR, this@ProfilePhotoActivity)
        }
    }
    private val ratioController by lazy {
        ProfilePhotoRatioEpoxyController().apply {
            callbacks = { applyRatio(it) }
        }
    }

    /**
     * Falls back to BOTTOM when either the photo ratio or the selected frame is unknown.
     */
    fun getPreviewAlignment(): ImageAlignment {
        val current = (viewModel.uiState.value?.ratio ?: return ImageAlignment.BOTTOM)
        val selectedRatio = ratioController.selectedItem ?: return ImageAlignment.BOTTOM
        // A photo at least as wide as the frame sits at the bottom
        return if (current >= selectedRatio.width.toFloat() / selectedRatio.height.toFloat()) {
            ImageAlignment.BOTTOM
        } else {
            ImageAlignment.TOP
        }
    }

    /**
     * The background takes the frame ratio as "width:height", while the photo keeps its own ratio
     * and is pinned by getPreviewAlignment.
     */
    fun applyRatio(ratio: ProfilePhotoRatio) {
        val ratioString = "${ratio.width}:${ratio.height}"
        binding.imBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ratioString
        }
        // Without a photo ratio only the background is resized.
        val current = viewModel.uiState.value?.ratio ?: return
        binding.imProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = current.toString()
            when (getPreviewAlignment()) {
                ImageAlignment.BOTTOM -> {
                    // Zero anchors to the parent and -1 clears the opposite constraint, so only
                    // one edge holds the photo.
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
        binding.colorList.apply {
            setController(colorController)
            setItemSpacingDp(8)
        }
        // Layout list ratio
        binding.ratioList.apply {
            setController(ratioController)
            setItemSpacingDp(8)
        }

        // Click
        d_2.e2(binding.back, ProfilePhotoActionHandler(Listener.BACK, this))
        // Save and share use their own listeners; the others share ProfilePhotoActionHandler keyed
        // by a Listener constant.
        d_2.e2(binding.btnSave, SaveClickListener(this))
        d_2.e2(binding.btnRetry, ProfilePhotoActionHandler(Listener.RETRY, this))
        d_2.e2(binding.btnShare, ShareClickListener(this))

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

        // Only the passport_maker count is forwarded, and repeats are dropped so the badge updates
        // only on change.
        viewModel.remainingCounts.map { it["passport_maker"] }.distinctUntilChanged().loadWith(
            this,
            ProfilePhotoActionHandler(Listener.DEFAULT_COUNTER, this),
        )

        Analytics.getInstance().logEvent("PROFILE_PHOTO", Bundle())
    }

    /**
     * Each constant picks the branch ProfilePhotoActionHandler runs and fixes the type it casts
     * its argument to.
     */
    object Listener {
        const val DEFAULT_COLOR = 0
        const val DEFAULT_SAVE = 1
        const val DEFAULT_VALUE = 2
        const val DEFAULT_COUNTER = 3
        const val BACK = 4
        const val RETRY = 5
    }

    /**
     * When downloads are limited, f runs only through the dialog listener; otherwise it runs at
     * once.
     */
    fun withDownloadGate(f: () -> Unit) {
        if (FeatureFlags.isDownloadLimited()) {
            val dialog = TierPickerDialog.newInstance("passport_maker")
            dialog.listener = DownloadGateListener(this, f)
            dialog.show(supportFragmentManager, "DownloadEnhanceImageFragment")
        } else {
            f()
        }
    }
}
