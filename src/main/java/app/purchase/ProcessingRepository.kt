package app.purchase

import android.app.Application

/** The image-processing repository of the background tools (a Koin single). */
class ProcessingRepository(val application: Application, val imageHelper: ImageProcessor)
