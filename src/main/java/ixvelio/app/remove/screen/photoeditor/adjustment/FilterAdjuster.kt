/*
 * Maps one slider percentage onto the parameter of whichever supported GPUImage filter it wraps.
 * The percentage becomes a fraction p, and each filter type gets start + (end - start) * p on its
 * own range.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * Sets an adjust filter's parameter from a slider position in percent (0..100), on the ranges
 * where the adjust menu's neutral positions leave the photo unchanged.
 */
class FilterAdjuster(val filter: GPUImageFilter) {
    fun adjust(percent: Float) {
        // Out-of-range input is clamped. For example, 150 gives p = 1, and 50 gives p = 0.5, which
        // yields brightness 0, contrast 1.0, temperature 5000, saturation 1.0, vignette start 0.65
        // and sharpness 0.
        val p = percent.coerceIn(0f, 100f) / 100f
        fun range(start: Float, end: Float) = start + (end - start) * p
        // A filter of any other type is left untouched, and no error is raised.
        when (val f = filter) {
            is GPUImageBrightnessFilter -> f.setBrightness(range(-0.5f, 0.5f))
            is GPUImageContrastFilter -> f.setContrast(range(0.5f, 1.5f))
            is GPUImageWhiteBalanceFilter -> f.setTemperature(range(3000f, 7000f))
            is GPUImageSaturationFilter -> f.setSaturation(range(0f, 2f))
            is GPUImageVignetteFilter -> f.setVignetteStart(range(0.3f, 1f))
            is GPUImageSharpenFilter -> f.setSharpness(range(-2f, 2f))
        }
    }
}
