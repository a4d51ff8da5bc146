/*
 * Coroutine body that renders one filter on the view model's shared GPUImage processor and saves
 * the result as a temporary file, returning a file Uri for it or null. The processor comes from
 * the view model's holder, so it renders whatever image was last given through setBitmap.
 * Concurrent calls would each replace the filter on that one shared processor.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.purchase.ImageProcessor;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterThumbnailCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterViewModel viewModel;
    public final FilterItem item;

    public FilterThumbnailCreator(FilterViewModel filterViewModel, FilterItem filterItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.item = filterItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterThumbnailCreator(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Returns the result of the body, so the caller receives the thumbnail Uri or null.
        return ((FilterThumbnailCreator) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FilterViewModel filterViewModel = this.viewModel;
        FilterProcessorHolder holder = (FilterProcessorHolder) filterViewModel.getProcessor().getValue();
        FilterItem filterItem = this.item;
        GPUImageFilter filter = filterItem.getFilter();
        // Throws on a null holder before any rendering takes place.
        holder.getClass();
        Lazy processorLazy = holder.processorLazy;
        Uri uri = null;
        Bitmap bitmap = null;
        // a filter that cannot be applied leaves the thumbnail empty
        try {
            GPUImage processor = (GPUImage) processorLazy.getValue();
            // The filter must be set before the bitmap is read, or the output comes from the
            // earlier filter.
            processor.setFilter(filter);
            bitmap = ((GPUImage) processorLazy.getValue()).getBitmapWithFilterApplied();
        } catch (Exception e) {}
        // A null bitmap, from a failed render, skips saving and leaves uri null.
        if (bitmap != null) {
            ImageProcessor imageProcessor = filterViewModel.getBitmapHandler();
            Context context = filterViewModel.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            String title = context.getString(filterItem.titleRes);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // The file name is a fixed prefix plus the item's localized title, so each filter gets
            // its own thumbnail name, and rendering the same filter again uses that same name.
            String path = imageProcessor.saveBitmap(bitmap, "temp_editor_filter_thumb_".concat(title));
            // saveBitmap can return null, and the result is then null, the same as for a failed
            // render.
            if (path != null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        return uri;
    }
}
