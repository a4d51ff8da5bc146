/*
 * Declares every crop menu button as a singleton object, grouped under sealed parents so
 * CropMenuView can sort them with is checks. Free, CropFull and ratio options move the highlight,
 * while rotate and flip options are one-off actions. Each option carries an id, an icon and either
 * a string-resource title or a literal label.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import androidx.annotation.DrawableRes
import ixvelio.app.remove.R

/**
 * One button of the crop menu. [id] is the name logged with LOCAL_EDITOR_CLICK_CROP_OPTION;
 * [title] is a string resource, or 0 when [label] is shown instead.
 */
sealed class CropOption(
    val id: String,
    @DrawableRes val iconRes: Int,
    val title: Int = 0,
    val label: String? = null,
)

/** Lets the crop window take any shape. */
object FreeCropOption : CropOption("free", R.drawable.ic_ratio_free_normal, R.string.crop_preset_free)

/** Puts the crop window back to the whole image and locks it to the image's own ratio. */
sealed class CropFull(id: String, @DrawableRes iconRes: Int, title: Int) : CropOption(id, iconRes, title)

/**
 * Original and reset share CropFull, so both pass CropMenuView's shape check. Reset is then
 * redirected to the free option.
 */
object OriginalCropOption : CropFull("original", R.drawable.ic_ratio_original, R.string.crop_preset_original)

/** Resetting also drops the rotation and flips, since the whole-image reset clears them. */
object ResetCropOption : CropFull("reset", R.drawable.ic_crop_reset, R.string.editor_crop_reset)

/** Turns the image a quarter turn; [degrees] is positive clockwise. */
sealed class CropRotate(id: String, @DrawableRes iconRes: Int, title: Int, val degrees: Int) :
    CropOption(id, iconRes, title)

/**
 * Rotate left is -90 and rotate right is +90, so one of each brings the image back to its starting
 * turn.
 */
object RotateLeftCropOption : CropRotate("rotate_left", R.drawable.ic_crop_rotate_left, R.string.editor_crop_rotate_left, -90)

object RotateRightCropOption : CropRotate("rotate_right", R.drawable.ic_crop_rotate_right, R.string.editor_crop_rotate_right, 90)

/** Mirrors the image, left to right or top to bottom. */
sealed class CropFlip(id: String, @DrawableRes iconRes: Int, title: Int, val horizontal: Boolean) :
    CropOption(id, iconRes, title)

object FlipHorizontalCropOption : CropFlip("flip_horizontal", R.drawable.ic_crop_flip_horizontal, R.string.editor_crop_flip_horizontal, true)

object FlipVerticalCropOption : CropFlip("flip_vertical", R.drawable.ic_crop_flip_vertical, R.string.editor_crop_flip_vertical, false)

/** Locks the crop window to ratioWidth:ratioHeight; [label] ("1:1") is its caption. */
open class CropRatioOption(
    @DrawableRes iconRes: Int,
    val ratioWidth: Int,
    val ratioHeight: Int,
    label: String,
) : CropOption("ratio_${ratioWidth}_$ratioHeight", iconRes, 0, label)

/**
 * Ratio ids are built from the two numbers, for example "ratio_1_1" here and "ratio_9_16" below.
 * Two ratio options with the same numbers would therefore share an id.
 */
object CropSquare : CropRatioOption(R.drawable.ic_ratio_1_1, 1, 1, "1:1")

object CropRatio4x5 : CropRatioOption(R.drawable.ic_ratio_normal, 4, 5, "4:5")

/**
 * Ratio options pass 0 as title, so the menu always shows their label.
 */
object CropRatio9x16 : CropRatioOption(R.drawable.ic_ratio_9_16, 9, 16, "9:16")
