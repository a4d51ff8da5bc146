package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One background picture offered by the background editors (change background, sky wizard): its
 * category (the tab it is listed under), display name, full-size url and thumbnail url, as the
 * server's background list sends them. [isCustom] marks a picture the user picked from the gallery;
 * then url and thumbnailUrl are both the picked content Uri.
 */
@Keep
data class PhotoBackground(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("is_custom")
    val isCustom: Boolean = false,
)
