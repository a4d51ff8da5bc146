package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote ONBOARDING_PLAN_CONFIG: whether the onboarding plan page shows the free-trial toggle. */
@Keep
data class OnboardingPlanConfig(
    @SerializedName("show_toggle")
    val showToggle: Boolean? = null,
)
