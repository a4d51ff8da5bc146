package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Answer of the anime video generation: where the video can be downloaded. */
@Keep
data class AnimeVideoResponse(
    @SerializedName("video_url")
    val videoUrl: String? = null,
)
