package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's sticker catalogue (photo editor): its tabs in display order. */
@Keep
data class StickerResponse(
    @SerializedName("tabs")
    val tabs: List<StickerTabResponse>? = null,
)

/** One tab of the sticker catalogue: its icon's url and the url of each sticker. */
@Keep
data class StickerTabResponse(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("stickers")
    val stickers: List<String>? = null,
)
