package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import loaders.ContextFilterLoader;

public final class FilterProcessorHolder {
    public final Lazy processorLazy;

    public FilterProcessorHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The processor is built on first use of processorLazy, not when this holder is
        // constructed.
        this.processorLazy = og.m_2.f0(new ContextFilterLoader(context, 4));
    }
}
