/*
 * Holds a GPUImage processor that is created from the given context only on first use, so building
 * the holder does no GPU setup.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class FilterProcessorHolder {
    public final Lazy<GPUImage> processorLazy;

    public FilterProcessorHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.processorLazy = kotlin.LazyKt.lazy(() -> new GPUImage(context));
    }

    /** Gives the processor the image that the filters are rendered onto. */
    public void setBitmap(Bitmap bitmap) {
        // The first call here is what creates the processor.
        processorLazy.getValue().setImage(bitmap);
    }
}
