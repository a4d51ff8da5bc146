/*
 * Defines the crop screen's events and how its result reaches the previous screen.
 * CropCompletedEvent carries plain numbers rather than a Rect so that returnResult can store it in
 * the previous back-stack entry as a Serializable. It builds a new Rect on each read of cropRect.
 * The key used is the enum constant's name.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import androidx.navigation.NavController
import java.io.Serializable

/** One-off events of the crop screen. */
sealed interface CropEvent

/** The crop view has its source image. */
object ViewportSourceEvent : CropEvent

/**
 * The crop is done: the cropped editing image and mask are at [editPath] and [maskPath], cut from
 * the editor's image at [left], [top], [right], [bottom]; [trackNumber] is the preset used (its
 * index in the ratio list). Serializable, as it goes back to the editor through the saved state.
 */
data class CropCompletedEvent(
    val editPath: String?,
    val maskPath: String?,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val trackNumber: Int,
) : CropEvent, Serializable {
    val cropRect: Rect get() = Rect(left, top, right, bottom)
}

/** A rewarded ad has to be watched before [doOnCompleted] runs. */
class RequestAdsEvent(val doOnCompleted: () -> Unit) : CropEvent

/** Keys under which the crop screen hands its result back to the previous screen. */
enum class CropState {
    NAV_DATA_KEY
}

/** What a failed crop was asked for, so it can be retried: the crop rectangle. */
data class ExpandState(val rect: Rect?)

/** Puts [value] in the previous screen's saved state under [key], where it reads it on return. */
fun NavController.returnResult(key: CropState, value: Serializable) {
    /**
     * When there is no previous back-stack entry, nothing is stored and the result is dropped.
     */
    previousBackStackEntry?.savedStateHandle?.set(key.name, value)
}
