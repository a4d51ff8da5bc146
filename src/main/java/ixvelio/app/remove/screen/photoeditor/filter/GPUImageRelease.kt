package ixvelio.app.remove.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.GPUImage

/** Frees the processor's image once the filter thumbnails are made (GPUImage calls this deleteImage). */
fun GPUImage.release() = deleteImage()
