/*
 * Shows the anime result through VelriRelViewModel. Two collectors, active while the screen is
 * started, render each state and handle each saved-image uri. render drives the image or video
 * view, the loading cover, retry, the counters and a one-time rate-limit dialog. The ExoPlayer is
 * created on the first video and released in onDestroy. Saving goes through onSaveClick, which
 * saves, shows the daily limit sheet or opens the tier picker, whose choices come back here
 * through TierSelectListener.
 */
package ixvelio.app.remove.screen.anime.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseActivity
import app.coroutine.PreferenceHelper
import app.data.model.SaveImageResult
import app.velrirel.MediaType
import app.velrirel.ShareCallback
import app.velrirel.VelriRelState
import app.velrirel.VelriRelViewModel
import appcontext.AppContextHolder
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityAnimeResultBinding
import kotlinx.coroutines.launch
import navigation.DialogFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.AdsController
import app.billing.PremiumEntryMode
import popup.TierSelectListener
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The anime result: the server turns the picked image into the chosen effect; refresh makes
 * another result, the video tab makes a video of the shown one. Saving goes through the premium /
 * daily limit gate; the saved-image popup can send the user home (result extra extra_close).
 */
class AnimeResultActivity : BaseActivity(), TierSelectListener {

    /**
     * Injected lazily by Koin, on first use in onStandardTierSelected.
     */
    private val adsController by inject<AdsController>()

    @JvmField
    var binding: ActivityAnimeResultBinding? = null

    private val resultViewModel: VelriRelViewModel by viewModel()

    /**
     * Built on the first video play and released in onDestroy.
     */
    private var player: ExoPlayer? = null
    /**
     * The path loaded into the player, so render does not prepare the same video again.
     */
    private var playing: String? = null
    /**
     * Makes the video-saved message and count happen once per save; save resets it.
     */
    private var videoSavedShown = false
    /**
     * The last retry-after value shown, so re-rendering the same state does not reopen the dialog,
     * while a new value opens it again.
     */
    private var rateLimitShown: Long? = null

    override fun getViewModel(): VelriRelViewModel = resultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAnimeResultBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        // Refresh asks for another result by running the setup again.
        binding.btnRefresh.setOnClickListener { viewModel.checkSetup() }
        binding.btnRetry.setOnClickListener {
            val state = viewModel.state.value as VelriRelState
            // With nothing selected or in image mode, retry redoes the image; otherwise it retries
            // the video.
            if (state.selected == null || state.mediaType == MediaType.IMAGE) viewModel.checkSetup() else viewModel.prepareVideo()
        }
        binding.tabImage.setOnClickListener { viewModel.setMediaType(MediaType.IMAGE) }
        binding.tabVideo.setOnClickListener {
            // The media type is switched first, then the video is prepared.
            viewModel.setMediaType(MediaType.VIDEO)
            viewModel.prepareVideo()
        }
        // The video tab exists only where the remote config enables it.
        binding.tabs.visibility = if (app.purchase.FeatureFlags.getAnimeTransformConfig().isVideoEnabled == true) View.VISIBLE else View.GONE
        binding.actionButton.setOnClick { onSaveClick() }
        binding.btnShare.setOnClickListener { viewModel.share(ShareCallback.ALL) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { render(it as VelriRelState) } }
                launch {
                    // Each saved uri counts one save and opens the saved popup for the selected
                    // image id; the same uri fills both fields of SaveImageResult.
                    viewModel.resultFlow.collect { uri ->
                        val state = viewModel.state.value as VelriRelState
                        countSave()
                        showSavedImagePopup(SaveImageResult(uri, uri), null, state.selected?.imageId)
                    }
                }
            }
        }
    }

    private fun render(state: VelriRelState) {
        val binding = binding ?: return
        // A close request finishes at once and skips the rest of render.
        if (state.shouldClose) {
            finish()
            return
        }
        val isImage = state.mediaType == MediaType.IMAGE
        binding.tabImage.alpha = if (isImage) 1f else 0.4f
        binding.tabVideo.alpha = if (isImage) 0.4f else 1f
        // A non-null position means work is running, and its index is the string resource of the
        // loading text.
        val loading = state.position
        binding.blockView.visibility = if (loading != null) View.VISIBLE else View.GONE
        if (loading != null) binding.loadingText.text = getString(loading.index)
        // Retry shows only when asked for and nothing is loading.
        binding.btnRetry.visibility = if (state.showRetry && loading == null) View.VISIBLE else View.GONE
        binding.actionButton.setCounter(state.saveCount)

        // The selected result's source path wins, and a null or empty one falls back to the
        // original image; for example, a sourcePath of "" shows originalImagePath.
        val imagePath = state.selected?.sourcePath?.takeIf { it.isNotEmpty() } ?: state.originalImagePath
        // The tag holds the loaded path, so each render does not reload the same file.
        if (imagePath.isNotEmpty() && binding.image.tag != imagePath) {
            binding.image.tag = imagePath
            binding.image.load(File(imagePath))
        }
        val videoPath = state.getVideoPath()
        // The video shows only in video mode with a path; otherwise the player, if one exists,
        // pauses.
        val showVideo = !isImage && videoPath.isNotEmpty()
        binding.image.visibility = if (showVideo) View.GONE else View.VISIBLE
        binding.videoView.visibility = if (showVideo) View.VISIBLE else View.GONE
        if (showVideo) play(videoPath) else player?.pause()
        // Saving needs no loading, plus a selected result in image mode or a video path in video
        // mode; share follows the same rule.
        binding.actionButton.isEnabled = loading == null && (if (isImage) state.selected != null else videoPath.isNotEmpty())
        binding.btnShare.isEnabled = binding.actionButton.isEnabled

        // Only in video mode, and once per save.
        if (!isImage && state.isVideoSaved && !videoSavedShown) {
            videoSavedShown = true
            countSave()
            Toast.makeText(this, R.string.popup_saved_video_title, Toast.LENGTH_SHORT).show()
        }
        val retryAfter = state.retryAfter
        if (retryAfter != null && retryAfter != rateLimitShown) {
            rateLimitShown = retryAfter
            // Formats the wait: 125 gives 2m5s, 60 gives 1m0s and 45 gives 45s.
            val wait = if (retryAfter >= 60) "${retryAfter / 60}m${retryAfter % 60}s" else "${retryAfter}s"
            BaseActivity.showConfirmDialog(this, getString(R.string.popup_error_rate_limit_title),
                getString(R.string.popup_error_rate_limit_body, wait), getString(R.string.common_ok), null, null, 0x24)
        }
    }

    private fun play(path: String) {
        val binding = binding ?: return
        val player = player ?: ExoPlayer.Builder(this).build().also {
            player = it
            binding.videoView.player = it
        }
        // Only a new path is set and prepared; play then resumes the current one either way.
        if (playing != path) {
            playing = path
            player.setMediaItem(MediaItem.fromUri(path))
            player.prepare()
        }
        player.play()
    }

    private fun onSaveClick() {
        // && binds before ||, so this saves at once for premium users, or for free users under the
        // daily limit once isImageSaved is true. A free user at the limit gets the limit sheet. A
        // free user under it with isImageSaved false gets the tier picker.
        if (PreferenceHelper.isPremium() || !viewModel.isCounterExceeded("anime") && (viewModel.state.value as VelriRelState).isImageSaved) {
            save()
        } else if (viewModel.isCounterExceeded("anime")) {
            DialogFactory.showDailyLimitSheet(supportFragmentManager, "anime")
        } else {
            DialogFactory.newTierPickerDialog("anime").show(supportFragmentManager, "DownloadEnhanceImageFragment")
        }
    }

    /** Saves the image or video shown; the saved popup or message follows from the state. */
    fun save() {
        // Reset before saving, so this save's video message can show.
        videoSavedShown = false
        viewModel.save()
    }

    // The tier picker (its host is this screen): standard saves after a rewarded ad, Pro opens the premium screen.
    override fun onStandardTierSelected() {
        // Saves only when the ad callback reports the ad was watched.
        adsController.showAd(this) { watched -> if (watched) save() }
    }

    override fun onProTierSelected() {
        startActivity(DialogFactory.premiumIntent(this, "anime", PremiumEntryMode.NORMAL))
    }

    // Only free users' saves count towards the usage; every save counts as an anime save.
    private fun countSave() {
        // Usage counts free users only, while SAVED_ANIME_IMAGE_COUNT grows on every save.
        if (!PreferenceHelper.isPremium()) {
            PreferenceHelper.setUsageCount(PreferenceHelper.getUsageCount() + 1)
        }
        val count = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_ANIME_IMAGE_COUNT") + 1
        PreferenceHelper.putInt(AppContextHolder.get(), count, "SAVED_ANIME_IMAGE_COUNT")
    }

    override fun onDestroy() {
        // Released before super and set to null, so play would build a fresh player.
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Set on the result when the user leaves the tool from here (e.g. the saved popup's home). */
        const val EXTRA_CLOSE = "extra_close"
    }
}
