package ixvelio.app.remove.screen.photoeditor.crop

/** Told when a crop menu button is tapped (the editor applies it to its crop view). */
interface CropListener {
    fun onCropOptionSelected(option: CropOption)
}
