package lazylist;

import androidx.compose.foundation.lazy.layout.n0_2;

import composable.ItemRenderFn;
import functions.DialogCallback;

public final class LazyListScopeImpl extends androidx.compose.foundation.lazy.layout.m_2 implements ImagePreviewOwner {
    public final n0_2 intervals;

    /**
     * intervals must exist before content runs, because content receives this scope and may call
     * addItem, which writes into intervals.
     */
    public LazyListScopeImpl(DialogCallback content) {
        this.intervals = new n0_2();
        checks.Intrinsics.checkNotNullParameter(content, "content");
        content.invoke(this);
    }

    @Override
    public final n0_2 i() {
        return this.intervals;
    }

    public final void addItem(int count,
                        DialogCallback key,
                        DialogCallback contentType,
                        ItemRenderFn itemContent) {
        checks.Intrinsics.checkNotNullParameter(contentType, "contentType");
        checks.Intrinsics.checkNotNullParameter(itemContent, "itemContent");
        // Each call adds one entry covering count items that share this key, type and content.
        this.intervals.a(count, new LazyListItem(key, contentType, itemContent));
    }
}
