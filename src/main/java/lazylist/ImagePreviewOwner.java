/*
 * One call registers a whole run of items; the three functions are raw Kotlin function types.
 */
package lazylist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** A lazy list's content scope: adds count items that share a key function, a content type and a content. */
public interface ImagePreviewOwner {
    void addItem(int count, Function1 key, Function1 contentType, Function4 itemContent);
}
