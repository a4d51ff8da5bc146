package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config HOME_USECASES_CONFIG: the home screen's use-case sections, each a service with its
 * use cases (title by string-resource name or plain text, image or gif, deep link, pro icon).
 * Read by app/banner/HomeServicesLoader.java through FeatureFlags.parseConfig(HomeService::class.java, ...).
 */
@Keep
data class HomeService(
    @SerializedName("services") val services: List<ServiceItem>?,
) {
    @Keep
    data class ServiceItem(
        @SerializedName("id") val id: String?,
        @SerializedName("titleIdName") val titleIdName: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("items") val items: List<ServiceUseCaseItem>?,
        @SerializedName("gridCol") val gridCol: String?,
        @SerializedName("ratio") val ratio: String?,
        @SerializedName("badge") val badge: String?,
    ) {
        @Keep
        data class ServiceUseCaseItem(
            @SerializedName("id") val id: String?,
            @SerializedName("showTitle") val showTitle: Boolean?,
            @SerializedName("titleIdName") val titleIdName: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("imageUrl") val imageUrl: String?,
            @SerializedName("gifUrl") val gifUrl: String?,
            @SerializedName("proIcon") val proIcon: Boolean?,
            @SerializedName("deepLink") val deepLink: String?,
        )
    }
}
