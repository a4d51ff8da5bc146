/*
 * Holds the sky wizard's screen state as one immutable value, so every change produces a new
 * instance. That instance comes either from the data class's own copy or from the static bitmask
 * copy below, which lets Java code replace some fields and keep the rest. Both copies are shallow,
 * so bitmaps and the catalogue map are shared between the old state and the new one.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import app.data.model.SaveImageResult
import event.IndexEvent
import ixvelio.app.remove.data.PhotoBackground

/**
 * Everything the sky wizard shows: the photo, the chosen sky, the sky catalogue by category, the
 * current sky mask, the two sliders, the preview and what is going on.
 */
data class SkyWizardUiState(
    /** The picked photo at preview size. */
    @JvmField val source: Bitmap?,
    /** The chosen sky picture, once downloaded. */
    @JvmField val skyBitmap: Bitmap?,
    /** The sky catalogue: category name to its pictures, in server order. */
    @JvmField val backgrounds: Map<String, List<PhotoBackground>>?,
    /** The category tab selected. */
    @JvmField val categoryIndex: Int,
    /** The sky mask (base64 image, white where the sky is); the last entry of the undo stack. */
    @JvmField val mask: String?,
    /** How opaque the photo's foreground is over the new sky, 0 to 100. */
    @JvmField val opacity: Float,
    /** How strongly the new sky replaces the old one, 0 to 100. */
    @JvmField val intensity: Float,
    /** The sky picture selected in the strip. */
    @JvmField val selectedBackground: PhotoBackground?,
    /** A request to scroll the strip to a position. */
    @JvmField val indexEvent: IndexEvent?,
    /** The composed preview. */
    @JvmField val result: Bitmap?,
    /** True while the mask or a sky picture is loading. */
    @JvmField val isLoading: Boolean,
    /** True when the mask could not be loaded; the screen offers a retry. */
    @JvmField val isError: Boolean,
    /** The saved picture, until the screen has shown it. */
    @JvmField val saveResult: SaveImageResult?,
) {
    companion object {
        /**
         * The copy the Java callers use: bit i of [mask] set keeps field i of [state], clear takes
         * the given value (bit 0 source ... bit 12 saveResult).
         */
        @JvmStatic
        fun copy(
            state: SkyWizardUiState,
            source: Bitmap?,
            skyBitmap: Bitmap?,
            backgrounds: Map<String, List<PhotoBackground>>?,
            categoryIndex: Int,
            mask: String?,
            opacity: Float,
            intensity: Float,
            selectedBackground: PhotoBackground?,
            indexEvent: IndexEvent?,
            result: Bitmap?,
            isLoading: Boolean,
            isError: Boolean,
            saveResult: SaveImageResult?,
            mask0: Int,
        ): SkyWizardUiState {
            // Tests one bit of mask0. Kotlin's infix and binds tighter than !=, so this reads
            // (mask0 and (1 shl bit)) != 0. For example, to replace only result, pass mask0 =
            // 7679, which is all thirteen bits set (8191) minus bit 9 (512); every field then
            // comes from state except result, which takes the argument.
            fun keep(bit: Int) = mask0 and (1 shl bit) != 0
            // Arguments follow the constructor's field order. Passed values for kept fields are
            // ignored, so callers may fill them with any value of the right type, and mask0 = 0
            // builds the state wholly from the arguments.
            return SkyWizardUiState(
                if (keep(0)) state.source else source,
                if (keep(1)) state.skyBitmap else skyBitmap,
                if (keep(2)) state.backgrounds else backgrounds,
                if (keep(3)) state.categoryIndex else categoryIndex,
                if (keep(4)) state.mask else mask,
                if (keep(5)) state.opacity else opacity,
                if (keep(6)) state.intensity else intensity,
                if (keep(7)) state.selectedBackground else selectedBackground,
                if (keep(8)) state.indexEvent else indexEvent,
                if (keep(9)) state.result else result,
                if (keep(10)) state.isLoading else isLoading,
                if (keep(11)) state.isError else isError,
                if (keep(12)) state.saveResult else saveResult,
            )
        }
    }
}
