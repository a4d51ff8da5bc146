package media

import android.net.Uri

/** One gallery image offered by the picker: its MediaStore id and content uri. */
data class PickedImage(
    val id: Long,
    val uri: Uri,
)
