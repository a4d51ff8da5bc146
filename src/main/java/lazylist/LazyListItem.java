package lazylist;

import composable.ItemRenderFn;
import functions.ContentCallback;
import functions.DialogCallback;

public final class LazyListItem implements androidx.compose.foundation.lazy.layout.l_2 {
    public final DialogCallback key;
    public final DialogCallback type;
    public final ContentCallback content;

    /**
     * key is the only argument not checked, so it may be null. content has no getter here.
     */
    public LazyListItem(DialogCallback key, DialogCallback type, ItemRenderFn itemContent) {
        checks.Intrinsics.checkNotNullParameter(type, "type");
        checks.Intrinsics.checkNotNullParameter(itemContent, "item");
        this.key = key;
        this.type = type;
        this.content = itemContent;
    }

    @Override
    public final DialogCallback getKey() {
        return key;
    }

    @Override
    public final DialogCallback getType() {
        return type;
    }
}
