/*
 * Immutable screen state that the view model's state flow holds and replaces whole through copy.
 * Nothing is selected at first, selectedIndex is 0, opacity is 100 and blur is 1. The file also
 * holds the screen's message enum and a type alias for the state. The static copy exists for Java
 * callers, which cannot use Kotlin default arguments: they pass every field together with a bit
 * mask that marks which fields to keep.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import app.data.model.SaveImageResult
import app.objects.ObjectInfo
import progress.ProgressLoading

/**
 * State of the change-background screen: the cut-out [bitmap], the background groups
 * ([backgrounds]: colour palettes and photo sets) with the group shown ([selectedIndex]) and the
 * chosen background ([selected]: its group and its colour or url), the colour's [opacity] and the
 * photo's [blur] (0..100), the progress while the photo is drawn and saved ([progress]), the saved
 * photo ([saveResult], [isSaved] until the screen has shown it), where the user put the cut-out
 * ([objectInfo]) and the background ([backgroundTransform]), and a message to show.
 */
data class EditBackgroundUiState(
    @JvmField val bitmap: Bitmap? = null,
    @JvmField val backgrounds: List<BackgroundItem>? = null,
    @JvmField val selectedIndex: Int = 0,
    @JvmField val selected: Pair<BackgroundItem, String>? = null,
    @JvmField val opacity: Float = 100f,
    @JvmField val blur: Float = 1f,
    @JvmField val progress: ProgressLoading? = null,
    @JvmField val saveResult: SaveImageResult? = null,
    @JvmField val isSaved: Boolean = false,
    @JvmField val objectInfo: ObjectInfo? = null,
    @JvmField val backgroundTransform: ObjectInfo? = null,
    @JvmField val message: EditBackgroundMessage? = null,
) {
    /**
     * A set bit keeps the state's own field. A caller that changes only objectInfo passes dummy
     * values for everything else with mask 0xDFF (3583), which has all twelve bits set except
     * 0x200, so only objectInfo takes the passed value. Mask 0 takes every argument, and 0xFFF
     * returns a copy equal to state.
     */
    companion object {
        /**
         * copy for the Java callers: each set bit of [mask] keeps the state's own field instead of
         * the value passed, in field order (1 bitmap, 2 backgrounds, 4 selectedIndex, 8 selected,
         * 0x10 opacity, 0x20 blur, 0x40 progress, 0x80 saveResult, 0x100 isSaved,
         * 0x200 objectInfo, 0x400 backgroundTransform, 0x800 message).
         */
        @JvmStatic
        fun copy(
            state: EditBackgroundUiState,
            bitmap: Bitmap?,
            backgrounds: List<BackgroundItem>?,
            selectedIndex: Int,
            selected: Pair<BackgroundItem, String>?,
            opacity: Float,
            blur: Float,
            progress: ProgressLoading?,
            saveResult: SaveImageResult?,
            isSaved: Boolean,
            objectInfo: ObjectInfo?,
            backgroundTransform: ObjectInfo?,
            message: EditBackgroundMessage?,
            mask: Int,
        ): EditBackgroundUiState = EditBackgroundUiState(
            if (mask and 0x1 != 0) state.bitmap else bitmap,
            if (mask and 0x2 != 0) state.backgrounds else backgrounds,
            if (mask and 0x4 != 0) state.selectedIndex else selectedIndex,
            if (mask and 0x8 != 0) state.selected else selected,
            if (mask and 0x10 != 0) state.opacity else opacity,
            if (mask and 0x20 != 0) state.blur else blur,
            if (mask and 0x40 != 0) state.progress else progress,
            if (mask and 0x80 != 0) state.saveResult else saveResult,
            if (mask and 0x100 != 0) state.isSaved else isSaved,
            if (mask and 0x200 != 0) state.objectInfo else objectInfo,
            if (mask and 0x400 != 0) state.backgroundTransform else backgroundTransform,
            if (mask and 0x800 != 0) state.message else message,
        )
    }
}

/** Messages of the change-background screen. */
enum class EditBackgroundMessage {
    /**
     * SAVE_FAILED is the only value, and it reaches the state through showMessage.
     */
    SAVE_FAILED,
}

/** The change-background state under the name the state collectors give it. */
typealias EditBackgroundUiModel = EditBackgroundUiState
