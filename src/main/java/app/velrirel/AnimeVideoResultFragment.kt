/*
 * Shows a video result in a PlayerView backed by an ExoPlayer, whose lifetime is tied to the
 * fragment's start and stop. onStart builds a player and restores the saved window, position and
 * play-when-ready flag. onStop stores those values and releases the player. onPause and onResume
 * only pause and resume playback. Once the view exists, the fragment starts collecting player
 * state and tells the view model it shares with its activity that the video view is ready.
 */
package app.velrirel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import app.viewbinding.VideoThumbnailBinding
import androidx.media3.ui.PlayerView
import extensions.repeatCollect
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {
    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: VideoThumbnailBinding? = null

    internal val viewModel: VelriRelViewModel by activityViewModel()

    @JvmField
    var player: ExoPlayer? = null

    /**
     * These survive each player release in onStop, so the next onStart resumes where playback
     * stopped; on first start they mean the first item, from its beginning.
     */
    private var savedWindowIndex: Int = 0
    private var savedPosition: Long = 0
    private var playWhenReady = true

    /**
     * Throws IllegalArgumentException when called outside the view's lifetime.
     */
    fun requireBinding(): VideoThumbnailBinding = requireNotNull(binding)

    /** The binding while the view exists, as requireBinding. */
    fun getBinding(): VideoThumbnailBinding = requireBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates the layout passed to the constructor, and the binding wraps that
        // view.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = VideoThumbnailBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is destroyed.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStart() {
        super.onStart()

        (requireBinding().videoView as PlayerView).controllerAutoShow = false

        // A new player is built on every start, because onStop releases the previous one.
        val player = ExoPlayer.Builder(requireContext()).build()
        (requireBinding().videoView as PlayerView).player = player
        player.playWhenReady = playWhenReady
        player.seekTo(savedWindowIndex, savedPosition)
        player.addListener(VisibilityListener(0, this))
        this.player = player
    }

    override fun onStop() {
        super.onStop()

        player?.run {
            savedPosition = currentPosition
            savedWindowIndex = currentMediaItemIndex
            // The label sends the write to the fragment's field rather than the player's own
            // property.
            this@AnimeVideoResultFragment.playWhenReady = playWhenReady
            release()
        }
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repeatCollect(CollectPlayerStateJob(this, null))
        // Collection is set up before the view model is notified, so state emitted in response is
        // collected.
        viewModel.onVideoResultViewCreated()
    }

    companion object {
        /** Read by callers only to load the class. */
        @JvmField
        val initialValue = 0
    }
}
