package app.velrirel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import b4.u0_2;

import restoration.RestorationFragment;
import restoration.RestoreThumbnailJob;

/**
 * variant 0 drives AnimeVideoResultFragment and any other value drives RestorationFragment. The
 * fragment must be of the matching type, or the casts fail.
 */
public final class VisibilityListener implements u0_2 {
    public final int variant;
    public final Fragment fragment;

    public VisibilityListener(final int variant, final Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void z(final i4.n_2 error) {
        // Both variants report player errors the same way.
        switch (this.variant) {
            case 0:
                er.c_2.a.f(error);
                return;
            default:
                er.c_2.a.f(error);
                return;
        }
    }

    @Override
    public final void H(final boolean isPlaying) {
        final int variant = this.variant;
        final Fragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // Once playback starts, the thumbnail background is hidden (8 is View.GONE) and a
                // job runs in the view lifecycle scope.
                if (isPlaying) {
                    final AnimeVideoResultFragment resultFragment = (AnimeVideoResultFragment) fragment;
                    final LifecycleOwner viewLifecycleOwner = resultFragment.getViewLifecycleOwner();
                    com.bumptech.glide.e_2.t0(viewLifecycleOwner).b(new HidePlayerControlsJob(resultFragment, null));
                    int n = AnimeVideoResultFragment.initialValue;
                    final View view = resultFragment.getBinding().thumbnailBackground;
                    view.setVisibility(8);
                }
                else {
                    final AnimeVideoResultFragment animeVideoResultFragment = (AnimeVideoResultFragment) fragment;
                    final int n2 = AnimeVideoResultFragment.initialValue;
                    PlayerView playerView2 = (PlayerView) animeVideoResultFragment.getBinding().playerView;
                    // When playback stops, the player controls are shown again using the view's
                    // current setting.
                    playerView2.f(playerView2.e());
                }
                return;
            default:
                if (isPlaying) {
                    final RestorationFragment restorationFragment = (RestorationFragment) fragment;
                    final LifecycleOwner viewLifecycleOwner = restorationFragment.getViewLifecycleOwner();
                    com.bumptech.glide.e_2.t0(viewLifecycleOwner).b(new RestoreThumbnailJob(restorationFragment, null));
                    final int n3 = RestorationFragment.initialValue;
                    final View view2 = restorationFragment.getBinding().thumbnailBackground;
                    view2.setVisibility(8);
                }
                else {
                    final RestorationFragment restorationFragment2 = (RestorationFragment) fragment;
                    final int n4 = RestorationFragment.initialValue;
                    PlayerView playerView4 = (PlayerView) restorationFragment2.getBinding().playerView;
                    playerView4.f(playerView4.e());
                }
                return;
        }
    }
}
