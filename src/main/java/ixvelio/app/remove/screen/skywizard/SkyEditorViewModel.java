/*
 * View model for the sky editor. It keeps the screen state in a MutableStateFlow of
 * SkyWizardUiState, along with a processing flag and undo and redo stacks of masks that the click
 * listener moves between. Each state update here reads the current value, builds a copy with one
 * field replaced, and retries compareAndSet until no other writer has changed the value in
 * between, so concurrent updates are not lost. blendBitmaps composes a scaled source with a mask
 * cut out of it.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.lifecycle.ViewModelKt;

import app.base.PremiumViewModel;

import event.IndexEvent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.purchase.ImageProcessor;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SkyEditorViewModel extends PremiumViewModel {

    public final MutableStateFlow uiState;
    public final MutableStateFlow processing;
    public final Stack undoStack;
    public final Stack redoStack;
    /** The image processor this view model was built with (the preload coroutine uses it). */
    public final ImageProcessor bitmapHandler;

    public SkyEditorViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        bitmapHandler = imageProcessor;
        // The 100 and 50 sit in the positions the slider listener fills with opacity and
        // intensity, so both sliders start from those values.
        uiState = StateFlowKt.MutableStateFlow(new SkyWizardUiState(null, null, null, 0, null, 100.0F, 50.0F, null, null, null, false, false, null));
        processing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        undoStack = new Stack();
        redoStack = new Stack();
        // All four coroutines start at once in the view model's scope, so they run concurrently
        // and end with it; nothing here orders them.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMaskCoroutine(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImagePreviewOwner(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBackgroundsCoroutine(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateSyncCoroutine(this, null));
    }

    public static final Bitmap blendBitmaps(SkyEditorViewModel skyEditorViewModel, Bitmap source, Bitmap mask, float maskOpacity, int width, int height) {
        skyEditorViewModel.getBitmapHandler().getClass();
        Bitmap scaledSource = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(resultBitmap, "createBitmap(...)");
        Paint paint = new Paint(1);
        // Turns a 0 to 100 opacity into alpha: 100 gives 255, and 50 gives 127 because 127.5 is
        // truncated.
        paint.setAlpha((int)(maskOpacity / 100.0f * 255));

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(scaledSource, 0.0f, 0.0f, paint);

        // Cut the mask's covered area out of the drawn source.
        paint.setAlpha(255);
        // Alpha goes back to 255 so that the mask's own alpha alone decides how much of the drawn
        // source DST_OUT removes.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // A null source rect takes the whole mask and stretches it over the full output size.
        canvas.drawBitmap(mask, null, new RectF(0.0f, 0.0f, (float)width, (float)height), paint);

        return resultBitmap;
    }

    /**
     * Uses the same copy mask as setSelectedIndex, with null in the slot where that method puts
     * its IndexEvent, so it clears that one field.
     */
    public static final void resetState(SkyEditorViewModel skyEditorViewModel) {
        Object v;
        MutableStateFlow stateFlow = skyEditorViewModel.uiState;
        do {
            v = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(v, SkyWizardUiState.copy((SkyWizardUiState)v, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, null, 7935)));
    }

    public final void setSelectedIndex(Integer index) {
        MutableStateFlow stateFlow;
        Object v;
        Object updated;
        do {
            stateFlow = uiState;
            v = stateFlow.getValue();
            SkyWizardUiState state = (SkyWizardUiState)v;
            // A null index is sent as 0.
            int idx = index == null ? 0 : index.intValue();
            updated = SkyWizardUiState.copy(state, null, null, null, 0, null, 0.0f, 0.0f, null, new IndexEvent(idx), null, false, false, null, 7935);
        } while (!stateFlow.compareAndSet(v, updated));
    }

    public final void startProcessing() {
        // Each call launches a new save coroutine; nothing here stops two from running at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveResultCoroutine(this, null));
    }
}
