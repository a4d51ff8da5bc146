/*
 * Maps the remote update setting and decides from it whether to prompt. isNewUpdate compares the
 * remote latest version with APP_VERSION through BitmapLoader.versionToInt, and isForceUpdate adds
 * the force flag on top of that.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import app.editor.util.BitmapLoader
import com.google.gson.annotations.SerializedName

/**
 * Remote VERSION_CONFIG: the latest published version and how to prompt for it. Title and message
 * fall back to the app's own strings when null.
 */
@Keep
data class VersionConfig(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    /** Where the update button leads (the store page). */
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("latest_app_version")
    val latestAppVersion: String? = null,
    /** When true, an out-of-date app must update before it can be used. */
    @SerializedName("force_update")
    val forceUpdate: Boolean? = null,
) {
    /** True when the latest version is newer than this app (5.6.1). */
    fun isNewUpdate(): Boolean =
        BitmapLoader.versionToInt(latestAppVersion) > BitmapLoader.versionToInt(APP_VERSION)

    /**
     * A forced update needs both force_update exactly true and a newer version. A null or false
     * flag, or no newer version, never forces.
     */
    fun isForceUpdate(): Boolean = forceUpdate == true && isNewUpdate()

    private companion object {
        // This app's own version, the right side of the comparison in isNewUpdate.
        const val APP_VERSION = "5.6.1"
    }
}
