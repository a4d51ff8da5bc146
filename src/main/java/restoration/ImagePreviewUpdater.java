/*
 * Suspend lambda that renders one RestorationUiModel into the restoration screen. It loads the
 * edited image into the preview with Coil, hides or shows that preview, and hands the resolved
 * video path to the screen's ExoPlayer. create binds the model to state and invoke runs the body
 * immediately; nothing in the body suspends.
 */
package restoration;

import android.widget.ImageView;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import coil.ImageLoader;
import coil.Coil;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import ixvelio.app.remove.screen.restore.RestorationActivity;

import coil.request.ImageRequest;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ImagePreviewUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final RestorationActivity owner;

    public ImagePreviewUpdater(RestorationActivity imagePreviewOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = imagePreviewOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImagePreviewUpdater imagePreviewUpdater = new ImagePreviewUpdater(this.owner, continuation);
        imagePreviewUpdater.state = obj;
        return imagePreviewUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a RestorationUiModel fails this cast.
        ImagePreviewUpdater updater = (ImagePreviewUpdater) create((RestorationUiModel) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(obj);
        RestorationUiModel restorationUiModel = (RestorationUiModel) this.state;
        int classId = RestorationActivity.$stable;
        ImageView ivImagePreview = (ImageView) this.owner.getBinding().imagePreview;
        Intrinsics.checkNotNull(ivImagePreview);
        String str = restorationUiModel.editBitmapFilePath;
        if (str == null) {
            str = "";
        }
        // Each emission enqueues a new image load, even when the path is unchanged.
        ImageLoader imageLoader = Coil.imageLoader(ivImagePreview.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivImagePreview.getContext());
        requestBuilder.data(str);
        requestBuilder.target(ivImagePreview);
        imageLoader.enqueue(requestBuilder.build());
        // 8 is View.GONE and 0 is View.VISIBLE. The preview is hidden only once loading is over
        // (progressLoading is null) and a video path exists, so while loading, or when there is no
        // video, the image stays on screen.
        ivImagePreview.setVisibility((restorationUiModel.progressLoading == null && restorationUiModel.resolveVideoPath().length() != 0) ? 8 : 0);
        String videoPath = restorationUiModel.resolveVideoPath();
        if (videoPath.length() != 0) {
            RestorationActivity imagePreviewOwner = this.owner;
            ExoPlayer player = imagePreviewOwner.player;
            // The player gets a media item only while its timeline is empty, so later emissions
            // with the same video do not reload it. A null player skips both calls.
            if (player == null || player.getCurrentTimeline().getWindowCount() <= 0) {
                ExoPlayer videoPlayer = this.owner.player;
                if (videoPlayer != null) {
                    videoPlayer.setMediaItem(MediaItem.fromUri(videoPath));
                }
                ExoPlayer playerAgain = this.owner.player;
                if (playerAgain != null) {
                    playerAgain.prepare();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
