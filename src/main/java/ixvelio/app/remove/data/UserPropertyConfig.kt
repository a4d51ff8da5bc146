package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote DYNAMIC_USER_PROPERTY_KEYS_CONFIG: names of other Remote Config keys whose values are
 * copied to Analytics user properties of the same name.
 */
@Keep
data class UserPropertyConfig(
    @SerializedName("keys")
    val keys: List<String>? = null,
)
