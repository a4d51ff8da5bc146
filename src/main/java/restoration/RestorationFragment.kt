/*
 * Shows the restoration result. onViewCreated binds the view and collects the shared view model's
 * state through launchAndRepeatWithViewLifecycle. render loads the output image into the thumbnail
 * with Coil and hands the video URL to ExoPlayer. A player exists only between onStart and onStop,
 * so render skips the video while it is null, and onStart renders the current state at once to
 * catch up. Each new player gets a VisibilityListener with kind 1.
 */
package restoration

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.velrirel.VisibilityListener
import app.viewbinding.VideoThumbnailBinding
import coil.load
import extensions.launchAndRepeatWithViewLifecycle
import ixvelio.app.remove.R
import java.io.File
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The restored video: the restored image as its thumbnail until the video from the server plays.
 * The player is built on start and released on stop.
 */
class RestorationFragment : Fragment(R.layout.fragment_anime_video_result) {
    /**
     * activityViewModel shares one instance with the host activity and its other fragments.
     */
    private val viewModel: RestorationViewModel by activityViewModel()
    private var viewBinding: VideoThumbnailBinding? = null

    @JvmField
    var player: ExoPlayer? = null

    /** The binding while the view exists. */
    fun getBinding(): VideoThumbnailBinding = requireNotNull(viewBinding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = VideoThumbnailBinding.bind(view)
        launchAndRepeatWithViewLifecycle {
            viewModel.uiState.collect { render(it as RestorationUiModel) }
        }
    }

    private fun render(state: RestorationUiModel) {
        val thumbnail = getBinding().thumbnailView as ImageView
        // Coil is asked to load the file again on every state that carries a non-empty path.
        state.outputFilePath?.takeIf { it.isNotEmpty() }?.let { thumbnail.load(File(it)) }
        val videoUrl = state.videoUrl
        val current = player ?: return
        // Set once: later states leave a loaded video playing.
        if (!videoUrl.isNullOrEmpty() && current.currentTimeline.windowCount <= 0) {
            current.setMediaItem(MediaItem.fromUri(videoUrl))
            current.prepare()
        }
    }

    override fun onStart() {
        super.onStart()
        // A new player on every start, because the previous one was released in onStop.
        val player = ExoPlayer.Builder(requireContext()).build()
        (getBinding().videoView as PlayerView).player = player
        player.playWhenReady = true
        player.addListener(VisibilityListener(1, this))
        this.player = player
        // States that arrived while stopped found no player, so the latest one is rendered now.
        render(viewModel.uiState.value as RestorationUiModel)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field after release keeps render from using the released player.
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until the next onViewCreated.
        viewBinding = null
    }

    companion object {
        /** Read by callers only to load the class. */
        @JvmField
        val initialValue = 0
    }
}
