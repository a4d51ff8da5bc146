/*
 * Keeps one adjust control's slider state and turns it into a filter adjuster only when the
 * control is off its neutral point.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * One control of the adjust menu. [value] is the slider position in percent; [defaultValue] is
 * the position at which [filter] leaves the photo unchanged (50 for the two-sided controls, 100
 * for vignette, whose neutral end is the top).
 */
class AdjustItem(
    val id: String,
    private val filter: GPUImageFilter,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val defaultValue: Float = 50f,
) {
    /**
     * This starts at defaultValue, so a new control gives no adjuster until setIntensity moves it.
     */
    var value: Float = defaultValue

    /** The filter set to [value], or null while the control is at its neutral position. */
    val adjuster: FilterAdjuster?
        get() = if (value == defaultValue) null else FilterAdjuster(filter).also { it.adjust(value) }

    fun setIntensity(intensity: Float) {
        value = intensity
    }

    /**
     * The neutral check compares floats exactly, so only a value of exactly defaultValue yields a
     * null adjuster, and reset sets exactly that value.
     */
    fun reset() {
        value = defaultValue
    }
}
