package ixvelio.app.remove.screen.anime.effects

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.data.Effect

/** A category of anime effects as the server lists it: its name and its effects. */
@Keep
data class FilterItem(
    @SerializedName("name")
    @JvmField val name: String? = null,
    @SerializedName("effects")
    @JvmField val enableFaceRegion: List<Effect>? = null,
)
