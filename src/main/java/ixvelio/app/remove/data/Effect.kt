package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One AI style (an anime effect or a restyle style): the id the server takes as style / style_id,
 * its name and thumbnail, and whether only premium users may pick it.
 */
@Keep
data class Effect(
    @SerializedName("style_id")
    val styleId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
)
