/*
 * Listens to a media player for one of two screens, chosen by variant: 0 treats the fragment as
 * AnimeVideoResultFragment, and any other value treats it as RestorationFragment. When playback
 * starts, it launches a job in the fragment's view lifecycle scope and hides thumbnailBackground.
 * When playback stops, it shows the player view's controller. Playback errors are only logged
 * through Timber, the same way for both variants.
 */
package app.velrirel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import restoration.RestorationFragment;
import restoration.RestoreThumbnailJob;

public final class VisibilityListener implements Player.Listener {
    /**
     * A fragment of the type that does not match this value fails its cast with ClassCastException
     * when onIsPlayingChanged runs.
     */
    public final int variant;
    public final Fragment fragment;

    public VisibilityListener(final int variant, final Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerError(final PlaybackException error) {
        switch (this.variant) {
            case 0:
                Timber.Forest.e(error);
                return;
            default:
                Timber.Forest.e(error);
                return;
        }
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
        final int variant = this.variant;
        final Fragment fragment = this.fragment;
        switch (variant) {
            case 0:
                if (isPlaying) {
                    final AnimeVideoResultFragment resultFragment = (AnimeVideoResultFragment) fragment;
                    final LifecycleOwner viewLifecycleOwner = resultFragment.getViewLifecycleOwner();
                    // The job is tied to the view lifecycle, so it is cancelled when the
                    // fragment's view is destroyed; getViewLifecycleOwner throws
                    // IllegalStateException if no view exists.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HidePlayerControlsJob(resultFragment, null));
                    int n = AnimeVideoResultFragment.initialValue;
                    final View view = resultFragment.getBinding().thumbnailBackground;
                    // 8 is View.GONE, so the background leaves the layout once playback runs.
                    view.setVisibility(8);
                }
                else {
                    final AnimeVideoResultFragment animeVideoResultFragment = (AnimeVideoResultFragment) fragment;
                    final int n2 = AnimeVideoResultFragment.initialValue;
                    PlayerView playerView2 = (PlayerView) animeVideoResultFragment.getBinding().videoView;
                    // When playback pauses or ends, the controller comes back on screen.
                    playerView2.showController();
                }
                return;
            default:
                if (isPlaying) {
                    final RestorationFragment restorationFragment = (RestorationFragment) fragment;
                    final LifecycleOwner viewLifecycleOwner = restorationFragment.getViewLifecycleOwner();
                    // The same steps for the restoration screen, with RestoreThumbnailJob as the
                    // launched job.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreThumbnailJob(restorationFragment, null));
                    final int n3 = RestorationFragment.initialValue;
                    final View view2 = restorationFragment.getBinding().thumbnailBackground;
                    view2.setVisibility(8);
                }
                else {
                    final RestorationFragment restorationFragment2 = (RestorationFragment) fragment;
                    final int n4 = RestorationFragment.initialValue;
                    PlayerView playerView4 = (PlayerView) restorationFragment2.getBinding().videoView;
                    playerView4.showController();
                }
                return;
        }
    }
}
