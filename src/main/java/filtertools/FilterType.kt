package filtertools

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter

/**
 * The GPUImage filters the photo editor offers. [create] builds the filter at a strength given in
 * percent (0..100, the filter slider's range); [adjustable] is false for filters that have no
 * strength, whose slider is not offered.
 */
enum class FilterType(val adjustable: Boolean = true) {
    BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE, HAZE, GAMMA, GRAYSCALE(false), HUE, WHITE_BALANCE,
    PIXELATION, SHARPEN, HIGHLIGHT_SHADOW, ZOOM_BLUR, KUWAHARA, MONOCHROME, DILATION, RGB_DILATION,
    GAUSSIAN_BLUR, BULGE_DISTORTION, BOX_BLUR, COLOR_BALANCE, POSTERIZE, SOLARIZE, TOON, SMOOTH_TOON,
    SKETCH(false), EMBOSS, LAPLACIAN, LUMINANCE_THRESHSOLD, SOBEL_EDGE_DETECTION, FILTER_GROUP, EXPOSURE,
    LUMINANCE(false), TRANSFORM2D, SWIRL, BILATERAL_BLUR, INVERT(false), GLASS_SPHERE, FALSE_COLOR,
    CROSSHATCH, CGA_COLORSPACE(false), NON_MAXIMUM_SUPPRESSION, SPHERE_REFRACTION,
    WEAK_PIXEL_INCLUSION, RGB, HALFTONE;

    fun create(percent: Float): GPUImageFilter {
        val p = percent.coerceIn(0f, 100f) / 100f
        fun range(start: Float, end: Float) = start + (end - start) * p
        val center = PointF(0.5f, 0.5f)
        return when (this) {
            BRIGHTNESS -> GPUImageBrightnessFilter(range(-1f, 1f))
            CONTRAST -> GPUImageContrastFilter(range(0f, 2f))
            SATURATION -> GPUImageSaturationFilter(range(0f, 2f))
            VIGNETTE -> GPUImageVignetteFilter(center, floatArrayOf(0f, 0f, 0f), range(0f, 1f), 0.75f)
            HAZE -> GPUImageHazeFilter(range(-0.3f, 0.3f), 0f)
            GAMMA -> GPUImageGammaFilter(range(0f, 3f))
            GRAYSCALE -> GPUImageGrayscaleFilter()
            HUE -> GPUImageHueFilter(range(0f, 360f))
            WHITE_BALANCE -> GPUImageWhiteBalanceFilter(range(2000f, 8000f), 0f)
            PIXELATION -> GPUImagePixelationFilter().apply { setPixel(range(1f, 100f)) }
            SHARPEN -> GPUImageSharpenFilter(range(-4f, 4f))
            HIGHLIGHT_SHADOW -> GPUImageHighlightShadowFilter(range(0f, 1f), 1f)
            ZOOM_BLUR -> GPUImageZoomBlurFilter(center, range(0f, 4f))
            KUWAHARA -> GPUImageKuwaharaFilter(range(1f, 10f).toInt())
            MONOCHROME -> GPUImageMonochromeFilter(range(0f, 1f), floatArrayOf(0.6f, 0.45f, 0.3f, 1f))
            DILATION -> GPUImageDilationFilter(range(1f, 4f).toInt())
            RGB_DILATION -> GPUImageRGBDilationFilter(range(1f, 4f).toInt())
            GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter(range(0f, 4f))
            BULGE_DISTORTION -> GPUImageBulgeDistortionFilter(0.25f, range(-1f, 1f), center)
            BOX_BLUR -> GPUImageBoxBlurFilter(range(0f, 4f))
            COLOR_BALANCE -> GPUImageColorBalanceFilter().apply {
                setMidtones(floatArrayOf(range(0f, 1f), range(0f, 1f) / 2f, range(0f, 1f) / 4f))
            }
            POSTERIZE -> GPUImagePosterizeFilter(range(1f, 50f).toInt())
            SOLARIZE -> GPUImageSolarizeFilter(range(0f, 1f))
            TOON -> GPUImageToonFilter(range(0f, 1f), 10f)
            SMOOTH_TOON -> GPUImageSmoothToonFilter().apply { setBlurSize(range(0f, 1f)) }
            SKETCH -> GPUImageSketchFilter()
            EMBOSS -> GPUImageEmbossFilter(range(0f, 4f))
            LAPLACIAN -> GPUImageLaplacianFilter().apply { sampling(p) }
            LUMINANCE_THRESHSOLD -> GPUImageLuminanceThresholdFilter(range(0f, 1f))
            SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter().apply { setLineSize(range(0f, 5f)) }
            FILTER_GROUP -> GPUImageFilterGroup(
                listOf(GPUImageContrastFilter(range(0f, 2f)), GPUImageDilationFilter(), GPUImageSepiaToneFilter())
            )
            EXPOSURE -> GPUImageExposureFilter(range(-10f, 10f))
            LUMINANCE -> GPUImageLuminanceFilter()
            TRANSFORM2D -> GPUImageTransformFilter().apply {
                val angle = Math.toRadians(range(0f, 360f).toDouble())
                val cos = Math.cos(angle).toFloat()
                val sin = Math.sin(angle).toFloat()
                transform3D = floatArrayOf(cos, -sin, 0f, 0f, sin, cos, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
            }
            SWIRL -> GPUImageSwirlFilter(0.5f, range(0f, 2f), center)
            BILATERAL_BLUR -> GPUImageBilateralBlurFilter(range(0f, 15f))
            INVERT -> GPUImageColorInvertFilter()
            GLASS_SPHERE -> GPUImageGlassSphereFilter(center, range(0f, 1f), 0.71f)
            FALSE_COLOR -> GPUImageFalseColorFilter(0f, 0f, range(0.2f, 1f), 1f, range(0.2f, 1f), 0f)
            CROSSHATCH -> GPUImageCrosshatchFilter(range(0.01f, 0.06f), range(0.003f, 0.006f))
            CGA_COLORSPACE -> GPUImageCGAColorspaceFilter()
            NON_MAXIMUM_SUPPRESSION -> GPUImageNonMaximumSuppressionFilter().apply { sampling(p) }
            SPHERE_REFRACTION -> GPUImageSphereRefractionFilter(center, range(0f, 1f), 0.71f)
            WEAK_PIXEL_INCLUSION -> GPUImageWeakPixelInclusionFilter().apply { sampling(p) }
            RGB -> GPUImageRGBFilter(1f, range(0f, 1f), 1f)
            HALFTONE -> GPUImageHalftoneFilter(range(0f, 0.05f))
        }
    }

    /** Sampling-based filters take their strength as the distance between the texels they read. */
    private fun GPUImage3x3TextureSamplingFilter.sampling(p: Float) {
        setLineSize(0.5f + p * 4.5f)
    }
}
