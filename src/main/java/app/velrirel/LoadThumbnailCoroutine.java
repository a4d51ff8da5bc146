package app.velrirel;

import android.widget.ImageView;

import b4.i0_2;

import i4.e0_2;

/**
 * Runs for each emitted state. It reloads the thumbnail and starts the player only when it has no
 * media yet.
 */
public final class LoadThumbnailCoroutine extends wj.i_2 implements dk.n_2 {
    public Object state;
    public final AnimeVideoResultFragment fragment;

    public LoadThumbnailCoroutine(AnimeVideoResultFragment animeVideoResultFragment, uj.f_2 continuation) {
        super(2, continuation);
        this.fragment = animeVideoResultFragment;
    }

    @Override
    public final uj.f_2 create(Object object, uj.f_2 continuation) {
        LoadThumbnailCoroutine coroutine = new LoadThumbnailCoroutine(this.fragment, continuation);
        coroutine.state = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        LoadThumbnailCoroutine coroutine = (LoadThumbnailCoroutine) create((VelriRelState) object, (uj.f_2) object1);
        qj.z_2 unit = qj.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        vj.a_2 suspended = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(object);
        VelriRelState velriRelState = (VelriRelState) this.state;
        int initialValue = AnimeVideoResultFragment.initialValue;
        AnimeVideoResultFragment fragment = this.fragment;
        ImageView thumbnail = (ImageView) fragment.getBinding().thumbnail;
        EditableEntry entry = velriRelState.selected;
        String sourcePath;
        if (entry != null) {
            sourcePath = entry.sourcePath;
        } else {
            sourcePath = null;
        }
        // A missing selection loads an empty path rather than null.
        String str = sourcePath == null ? "" : sourcePath;
        h7.r_2 imageLoader = h7.a_2.a(thumbnail.getContext());
        s7.g_2 requestBuilder = new s7.g_2(thumbnail.getContext());
        requestBuilder.c = str;
        requestBuilder.d(thumbnail);
        imageLoader.b(requestBuilder.a());
        // Hidden only while no position is set and a video is available.
        thumbnail.setVisibility((velriRelState.position != null ? 1 : 0) == 0 && velriRelState.getVideoPath().length() != 0 ? 8 : 0);

        String videoPath = velriRelState.getVideoPath();
        if (videoPath.length() != 0) {
            e0_2 currentPlayer = fragment.player;
            // Media is set and played only when there is no player or its timeline is empty, so
            // repeated states do not restart playback.
            if (currentPlayer == null || currentPlayer.v().q() <= 0)
            {

                b4.i_2 playerHelper = fragment.player;
                if (playerHelper != null) {
                    playerHelper.j(i0_2.a(videoPath));
                }

                e0_2 player = fragment.player;
                if (player != null) {
                    player.G();
                }
            }
        }

        return qj.z_2.a;
    }
}
