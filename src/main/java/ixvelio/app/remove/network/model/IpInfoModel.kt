/*
 * Gson-mapped IP lookup result holding only the country field.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IpInfoModel(
    @SerializedName("country")
    val country: String,
)
