package media

import android.net.Uri

/**
 * One gallery album (a MediaStore bucket): [id] is its bucket id, null for the "all images" album
 * that spans every bucket; [coverUri] is its newest image.
 */
data class Album(
    @JvmField val id: String?,
    @JvmField val name: String,
    @JvmField val count: Int,
    @JvmField val coverUri: Uri?,
)
