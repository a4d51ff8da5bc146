/*
 * Holds the key, content-type and item-content functions for one interval of a lazy layout and
 * exposes key and type through the Interval interface. The constructor rejects a null type or
 * content, but does not check key.
 */
package lazylist;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyListItem implements LazyLayoutIntervalContent.Interval {
    public final Function1 key;
    public final Function1 type;
    public final Function4 content;

    public LazyListItem(Function1 key, Function1 type, Function4 itemContent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemContent, "item");
        this.key = key;
        this.type = type;
        this.content = itemContent;
    }

    @Override
    public final Function1 getKey() {
        return key;
    }

    @Override
    public final Function1 getType() {
        return type;
    }
}
