package base

import app.purchase.ImageProcessor
import data.RemoveBgRepository

/** The app-wide helpers a remove-background screen works with: image files and the cut-out files. */
class ApplicationDependencies(
    val imageProcessor: ImageProcessor,
    val removeBgRepository: RemoveBgRepository,
)
