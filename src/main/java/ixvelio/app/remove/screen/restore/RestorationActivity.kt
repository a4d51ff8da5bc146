/*
 * onCreate wires each button to a RestorationClickListener with its own kind number, then renders
 * the view model's state while the activity is started. render switches between the image preview
 * and an ExoPlayer, creating the player on first use and asking for the video once. It remembers
 * the last save result shown and whether the video toast appeared, so re-emitted states do not
 * repeat either. The activity also hosts the tier picker and releases the player in onDestroy.
 */
package ixvelio.app.remove.screen.restore

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseActivity
import app.data.model.SaveImageResult
import app.velrirel.MediaType
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityRestorationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.DialogFactory
import app.ads.AdsController
import app.billing.PremiumEntryMode
import popup.TierSelectListener
import org.koin.android.ext.android.inject
import restoration.RestorationClickListener
import restoration.RestorationUiModel
import restoration.RestorationViewModel
import java.io.File

/**
 * The photo restoration tool: the server restores the picked image (the picker's working copy);
 * the image tab shows the result, the video tab a video made from it. Saving goes through the
 * premium / daily limit gate of [RestorationClickListener], sharing to all apps or one.
 */
class RestorationActivity : BaseActivity(), TierSelectListener {

    private val adsController by inject<AdsController>()

    @JvmField
    var binding: ActivityRestorationBinding? = null

    /** The screen's view binding; null before onCreate. */
    fun getBinding(): ActivityRestorationBinding? = binding

    private val restorationViewModel: RestorationViewModel by viewModel()

    @JvmField
    var player: ExoPlayer? = null
    private var playing: String? = null
    private var shownSaveResult: SaveImageResult? = null
    private var videoSavedShown = false

    override fun getViewModel(): RestorationViewModel = restorationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRestorationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Each listener gets this activity and a kind number, from 0 for retry to 8 for the TikTok
        // share, and RestorationClickListener chooses its action from that number.
        binding.btnRetry.setOnClickListener(RestorationClickListener(this, 0))
        binding.tabImage.setOnClickListener(RestorationClickListener(this, 1))
        binding.tabVideo.setOnClickListener(RestorationClickListener(this, 2))
        binding.btnBack.setOnClickListener(RestorationClickListener(this, 3))
        // actionButton takes a lambda through setOnClick, so the kind-4 listener is called
        // directly with the button as its view.
        binding.actionButton.setOnClick { RestorationClickListener(this, 4).onClick(binding.actionButton) }
        binding.shareMore.setOnClickListener(RestorationClickListener(this, 5))
        binding.shareFacebook.setOnClickListener(RestorationClickListener(this, 6))
        binding.shareInstagram.setOnClickListener(RestorationClickListener(this, 7))
        binding.shareTiktok.setOnClickListener(RestorationClickListener(this, 8))
        // The video tab exists only where the remote config enables it.
        binding.tabs.visibility = if (app.purchase.FeatureFlags.getRestorationConfig().isVideoEnabled == true) View.VISIBLE else View.GONE

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity stops and restarts it on
            // start, so the latest state is drawn on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it as RestorationUiModel) }
            }
        }
    }

    private fun render(state: RestorationUiModel) {
        val binding = binding ?: return
        val isImage = state.tab == MediaType.IMAGE
        binding.tabImage.alpha = if (isImage) 1f else 0.4f
        binding.tabVideo.alpha = if (isImage) 0.4f else 1f
        val progress = state.progressLoading
        binding.progressText.visibility = if (progress != null) View.VISIBLE else View.GONE
        if (progress != null) binding.progressText.text = getString(R.string.popup_loading_restoration, progress.value)
        // Retry appears only after a failure and only while nothing is loading, so it cannot be
        // pressed during a request.
        binding.btnRetry.visibility = if (state.hasError && progress == null) View.VISIBLE else View.GONE
        binding.actionButton.setCounter(state.availableSaveCount)

        // An empty output path counts as missing: with outputFilePath empty and editBitmapFilePath
        // set, the picked image shows until the restored one exists.
        val imagePath = state.outputFilePath?.takeIf { it.isNotEmpty() } ?: state.editBitmapFilePath
        // The view's tag holds the loaded path, so Coil reloads only when the path changes, not on
        // every state.
        if (imagePath != null && binding.imagePreview.tag != imagePath) {
            binding.imagePreview.tag = imagePath
            binding.imagePreview.load(File(imagePath))
        }
        val videoPath = state.resolveVideoPath()
        if (isImage) {
            binding.imagePreview.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
            // Leaving the video tab pauses playback; the player itself is kept for a return to the
            // tab.
            player?.pause()
            // Saving the image needs a restored file and no running request.
            binding.actionButton.isEnabled = !state.outputFilePath.isNullOrEmpty() && progress == null
        } else {
            // The video is asked for the first time the tab opens after the image is restored.
            if (videoPath.isEmpty() && progress == null && !state.hasError && !state.outputImageId.isNullOrEmpty()) {
                viewModel.fetchVideoUrl()
            }
            binding.imagePreview.visibility = if (videoPath.isEmpty()) View.VISIBLE else View.GONE
            binding.playerView.visibility = if (videoPath.isEmpty()) View.GONE else View.VISIBLE
            if (videoPath.isNotEmpty()) play(videoPath)
            binding.actionButton.isEnabled = videoPath.isNotEmpty() && progress == null
        }

        val saveResult = state.saveImageResult
        // Comparing with the last result shown means a state re-emitted with the same flag and
        // result shows the popup only once.
        if (state.showImageSavedMessage && saveResult != null && saveResult != shownSaveResult) {
            shownSaveResult = saveResult
            showSavedImagePopup(saveResult, null, state.imageId)
        }
        // videoSavedShown is never reset, so the video toast appears at most once per activity
        // instance.
        if (state.showVideoSavedMessage && !videoSavedShown) {
            videoSavedShown = true
            Toast.makeText(this, R.string.popup_saved_video_title, Toast.LENGTH_SHORT).show()
        }
    }

    // The tier picker (its host is this screen): standard saves after a rewarded ad, Pro opens the premium screen.
    override fun onStandardTierSelected() {
        // The save runs only when the ad callback reports that the ad was watched; a skipped ad
        // saves nothing.
        adsController.showAd(this) { watched -> if (watched) viewModel.onSaveClicked() }
    }

    override fun onProTierSelected() {
        startActivity(DialogFactory.premiumIntent(this, "restoration", PremiumEntryMode.NORMAL))
    }

    private fun play(path: String) {
        val binding = binding ?: return
        // The player is built on first use and attached to the PlayerView, and later calls reuse
        // it.
        val player = player ?: ExoPlayer.Builder(this).build().also {
            player = it
            binding.playerView.player = it
        }
        // The gallery copy replaces the stored one once saved; the video playing is kept then.
        if (playing == null) {
            playing = path
            player.setMediaItem(MediaItem.fromUri(path))
            player.prepare()
        }
    }

    override fun onDestroy() {
        // After release the reference is dropped, so the released player is not used again.
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Read by [RestorationClickListener] before each action. */
        @JvmField
        val classId: Int = 0
    }
}
