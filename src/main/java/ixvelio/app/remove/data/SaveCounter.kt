package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Saves made today with each tool; [day] is the time (millis) the counter was started, so a
 * counter from another day is replaced by a fresh one.
 */
@Keep
data class SaveCounter(
    @SerializedName("day")
    val day: Long = 0L,
    @SerializedName("remove_object")
    val removeObject: Int = 0,
    @SerializedName("enhance_image")
    val enhanceImage: Int = 0,
    @SerializedName("restyle")
    val restyle: Int = 0,
    @SerializedName("anime")
    val anime: Int = 0,
    @SerializedName("remove_background")
    val removeBackground: Int = 0,
    @SerializedName("sky_wizard")
    val skyWizard: Int = 0,
    @SerializedName("restoration")
    val restoration: Int = 0,
    @SerializedName("passport_maker")
    val passportMaker: Int = 0,
    @SerializedName("editor")
    val editor: Int = 0,
) {
    /** Today's count for a tool by its name ("remove_object", "enhance_image", ...); 0 for others. */
    fun getCounter(tool: String?): Int = when (tool) {
        "remove_object" -> removeObject
        "enhance_image" -> enhanceImage
        "restyle" -> restyle
        "anime" -> anime
        "remove_background" -> removeBackground
        "sky_wizard" -> skyWizard
        "restoration" -> restoration
        "passport_maker" -> passportMaker
        "editor" -> editor
        else -> 0
    }
}
