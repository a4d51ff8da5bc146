/*
 * Gson serializes this as a request body in which only deviceId must be given. The other fields
 * default to fixed strings or to device and locale values.
 */
package ixvelio.app.remove.network.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Default values are read each time an instance is built, so Build and Locale reflect that moment.
 */
@Keep
data class RegisterTokenBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("code")
    val code: String = "99702",
    @SerializedName("version")
    val version: String = "5.6.1",
    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("phone_name")
    val phoneName: String = Build.MODEL,
    @SerializedName("country")
    val country: String = Locale.getDefault().country,
    @SerializedName("referrer")
    val referrer: String = ""
)
