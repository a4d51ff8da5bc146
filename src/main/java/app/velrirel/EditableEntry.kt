package app.velrirel

/**
 * One anime result: the transformed image in the cache ([sourcePath]), the server's id of it, and
 * its video once made (download address, downloaded file, gallery copy) with the video's thumbnail.
 */
data class EditableEntry(
    @JvmField val sourcePath: String,
    @JvmField val videoUrl: String?,
    @JvmField val imageId: String,
    @JvmField val videoPath: String,
    @JvmField val exportPath: String,
    @JvmField val previewPath: String,
) {
    /** The cache file of this result, deleted when the screen's view model is cleared. */
    @JvmField
    val tempPath: String = sourcePath
}
