/*
 * Builds the interval content for a lazy list. The constructor creates an empty
 * MutableIntervalList and then runs the content lambda with this scope, so each addItem call made
 * inside it appends one interval of count items wrapped in a LazyListItem. The list is assigned
 * before content is invoked because the lambda's addItem calls write into it.
 */
package lazylist;

import androidx.compose.foundation.lazy.layout.MutableIntervalList;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

public final class LazyListScopeImpl extends androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent implements ImagePreviewOwner {
    public final MutableIntervalList intervals;

    public LazyListScopeImpl(Function1 content) {
        this.intervals = new MutableIntervalList();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        content.invoke(this);
    }

    @Override
    public final MutableIntervalList getIntervals() {
        return this.intervals;
    }

    public final void addItem(int count,
                        Function1 key,
                        Function1 contentType,
                        Function4 itemContent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentType, "contentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemContent, "itemContent");
        this.intervals.addInterval(count, new LazyListItem(key, contentType, itemContent));
    }
}
