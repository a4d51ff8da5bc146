/*
 * Reacts to each VelriRelState by refreshing the result screen. The selected entry's source path
 * is loaded into the thumbnail view through Coil, the thumbnail is shown or hidden, and the player
 * gets the state's video when it has nothing loaded yet. invoke builds a fresh copy through
 * create, which keeps the state in the state field, and runs invokeSuspend on that copy at once.
 * invokeSuspend has no suspension point and returns Unit on every path.
 */
package app.velrirel;

import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AnimeVideoResultFragment fragment;

    public LoadThumbnailCoroutine(AnimeVideoResultFragment animeVideoResultFragment, Continuation continuation) {
        // Arity 2: the lambda takes the state value and the continuation.
        super(2, continuation);
        this.fragment = animeVideoResultFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        LoadThumbnailCoroutine coroutine = new LoadThumbnailCoroutine(this.fragment, continuation);
        // invokeSuspend later reads this value back as a VelriRelState.
        coroutine.state = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // The first argument must be a VelriRelState, or the cast throws ClassCastException.
        LoadThumbnailCoroutine coroutine = (LoadThumbnailCoroutine) create((VelriRelState) object, (Continuation) object1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(object);
        VelriRelState velriRelState = (VelriRelState) this.state;
        int initialValue = AnimeVideoResultFragment.initialValue;
        AnimeVideoResultFragment fragment = this.fragment;
        ImageView thumbnail = (ImageView) fragment.getBinding().thumbnailView;
        EditableEntry entry = velriRelState.selected;
        String sourcePath;
        if (entry != null) {
            sourcePath = entry.sourcePath;
        } else {
            sourcePath = null;
        }
        // With no selection or no source path, the request gets an empty string rather than null.
        String str = sourcePath == null ? "" : sourcePath;
        ImageLoader imageLoader = coil.Coil.imageLoader(thumbnail.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(thumbnail.getContext());
        requestBuilder.data(str);
        requestBuilder.target(thumbnail);
        // enqueue does not block; Coil sets the image on the thumbnail view, the request's target,
        // when loading finishes.
        imageLoader.enqueue(requestBuilder.build());
        // Hidden only while no position is set and a video is available.
        thumbnail.setVisibility((velriRelState.position != null ? 1 : 0) == 0 && velriRelState.getVideoPath().length() != 0 ? 8 : 0);

        String videoPath = velriRelState.getVideoPath();
        if (videoPath.length() != 0) {
            Player currentPlayer = fragment.player;
            // A missing player, or one whose timeline has no windows, counts as empty, and media
            // is set only then, so a later state emission leaves loaded media in place. With a
            // null player, the null checks below make this block do nothing.
            if (currentPlayer == null || currentPlayer.getCurrentTimeline().getWindowCount() <= 0)
            {

                ExoPlayer playerHelper = fragment.player;
                if (playerHelper != null) {
                    playerHelper.setMediaItem(MediaItem.fromUri(videoPath));
                }

                Player player = fragment.player;
                if (player != null) {
                    player.prepare();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
