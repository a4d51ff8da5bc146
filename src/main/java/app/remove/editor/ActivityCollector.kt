/*
 * Forwards each value of a view-model stream to the editor activity, reading the value according
 * to tag.
 */
package app.remove.editor

import android.graphics.Bitmap
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The editor's collector of the view model's streams, told apart by [tag]: 1 the image of the
 * newest erase step (shown on the edit pad), 2 the mask ids erased so far (no longer selectable).
 */
class ActivityCollector(
    private val activity: RemoveObjectActivity,
    private val tag: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (tag) {
            // showImage is not called for a null image.
            1 -> (value as Bitmap?)?.let { activity.showImage(it) }
            else -> {
                // Any tag other than 1 reads the value as a list of id strings; at run time only
                // the List type is checked.
                @Suppress("UNCHECKED_CAST")
                activity.onObjectsErased(value as List<String>)
            }
        }
    }
}
