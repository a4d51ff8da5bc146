/*
 * The crop menu talks to the editor through two calls, made in a fixed order on every button tap.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import editor.CropState

/**
 * Told when a crop menu button is tapped: first the option itself (the editor applies it to its
 * crop view), then the crop settings it leaves (the editor records them in its history).
 */
interface CropListener {
    fun onCropOptionSelected(option: CropOption)

    /**
     * cropState is the menu's running copy, which is already updated when this call arrives.
     */
    fun onCropStateChanged(cropState: CropState)
}
