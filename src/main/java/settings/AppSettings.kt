/*
 * Three names for one call: getInstance, get and remoteConfig all return
 * FirebaseRemoteConfig.getInstance(), the instance of the default Firebase app. JvmStatic lets
 * Java callers skip INSTANCE.
 */
package settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's handle on Firebase Remote Config. Every call returns the one FirebaseRemoteConfig of
 * the process, so values activated after a fetch are seen by the next read.
 * (Also called `ui.sidesheet.AppSettings`, `app.config.AppSettings` and `app.settings.AppSettings`.)
 */
object AppSettings {

    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun get(): FirebaseRemoteConfig = getInstance()

    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = getInstance()
}
