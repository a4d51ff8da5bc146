/*
 * Holds one filter's identity and its adjustable strength, and builds a fresh GPUImage filter from
 * them on demand.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import androidx.annotation.StringRes
import filtertools.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * One filter of the filter menu. [id] is its English name (also the analytics value and the key of
 * its thumbnail); [intensity] is the strength in percent, starting at [startIntensity]. A null
 * [type] is the "None" filter, which leaves the photo as it is. Items are compared by identity: the
 * same item object sits in several tabs.
 */
class FilterItem(
    @JvmField val id: String,
    @JvmField @StringRes val titleRes: Int,
    val type: FilterType?,
    val startIntensity: Float,
) {
    /**
     * Written through setValue. settingValue, value and filter all read it at the time they are
     * called, so a filter built earlier keeps the old strength.
     */
    var intensity: Float = startIntensity

    /**
     * Always equals startIntensity, which gives a reset something to go back to after intensity
     * changes.
     */
    val defaultIntensity: Float
        get() = startIntensity

    /** Whether the strength slider is open for this item (a repeat tap flips it). */
    var toggled: Boolean = false

    /** The strength the slider edits, or null when this filter has no strength. */
    val settingValue: Float?
        get() = if (type?.adjustable == true) intensity else null

    /**
     * Another name for intensity, paired with setValue.
     */
    val value: Float
        get() = intensity

    fun setValue(value: Float) {
        intensity = value
    }

    /** A new GPUImage filter at the current strength. */
    val filter: GPUImageFilter
        get() = type?.create(intensity) ?: GPUImageFilter()

    /**
     * Used only for logging, and leaves out titleRes.
     */
    override fun toString(): String = "FilterItem(id=$id, type=$type, intensity=$intensity)"
}
