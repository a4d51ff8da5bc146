package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote DAILY_LIMIT_USAGE: how many saves a free user may make each day with each tool. A null
 * limit means the tool has no daily limit.
 */
@Keep
data class DailyLimitUsageConfig(
    @SerializedName("remove_object")
    val removeObject: Int? = null,
    @SerializedName("enhance_image")
    val enhanceImage: Int? = null,
    @SerializedName("restyle")
    val restyle: Int? = null,
    @SerializedName("anime")
    val anime: Int? = null,
    @SerializedName("remove_background")
    val removeBackground: Int? = null,
    @SerializedName("sky_wizard")
    val skyWizard: Int? = null,
    @SerializedName("restoration")
    val restoration: Int? = null,
    @SerializedName("passport_maker")
    val passportMaker: Int? = null,
    @SerializedName("editor")
    val editor: Int? = null,
) {
    /** The daily limit of a tool by its name (the names SaveCounter.getCounter takes). */
    fun getCounter(tool: String?): Int? = when (tool) {
        "remove_object" -> removeObject
        "enhance_image" -> enhanceImage
        "restyle" -> restyle
        "anime" -> anime
        "remove_background" -> removeBackground
        "sky_wizard" -> skyWizard
        "restoration" -> restoration
        "passport_maker" -> passportMaker
        "editor" -> editor
        else -> null
    }
}
