package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's background catalogue (change background, sky wizard): every picture with its
 * category; the screens group them by category into tabs.
 */
@Keep
data class BackgroundResponse(
    @SerializedName("backgrounds")
    val backgrounds: List<PhotoBackground>? = null,
)
