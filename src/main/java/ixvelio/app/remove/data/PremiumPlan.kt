package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of remote PREMIUM_PLANS: a Play product offered on the premium screen, in the order
 * the screen shows them.
 */
@Keep
data class PremiumPlan(
    @SerializedName("product_id")
    val productId: String? = null,
    /** The Play product type: "subs" for a subscription, "inapp" for a one-time (lifetime) purchase. */
    @SerializedName("type")
    val type: String? = null,
    /** Discount percentage shown on the plan, as text (e.g. "50"); null for none. */
    @SerializedName("discount")
    val discount: String? = null,
) {
    val isInApp: Boolean
        get() = type == "inapp"

    val isSubscription: Boolean
        get() = type == "subs"
}
