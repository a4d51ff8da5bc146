/*
 * Routes a click payload to navigation, with clickKind deciding both how the untyped argument is
 * cast and what happens next. Kinds 0 and 1 treat it as a deep-link string. Kinds 2 to 4 treat it
 * as a BannerItem whose deep link opens the service picker. Any other kind treats it as a home
 * service use case. A payload of the wrong type throws ClassCastException at the cast.
 */
package app.banner

import androidx.core.os.bundleOf
import app.billing.PremiumEntryMode
import app.coroutine.PreferenceHelper
import app.data.model.BannerItem
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import navigation.DialogFactory

class HomeServiceClickHandler(
    private val navigator: HomeNavigator,
    private val clickKind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (clickKind) {
            0 -> {
                navigator.openDeepLink(p1 as String)
            }

            1 -> {
                navigator.openDeepLink(p1 as String)
            }

            2 -> {
                onServiceSelected(deeplinkArg = p1 as BannerItem)
            }

            3 -> {
                onServiceSelected(deeplinkArg = p1 as BannerItem)
            }

            4 -> {
                onServiceSelected(deeplinkArg = p1 as BannerItem)
            }

            else -> {
                val useCase = p1 as HomeServiceUseCaseItem
                // Pro use cases open the premium screen for non-premium users
                if (useCase.showProIcon && !PreferenceHelper.isPremium()) {
                    navigator.deepLinkLauncher.launch(
                        DialogFactory.premiumIntent(
                            navigator.activity,
                            "home_service_use_case_pro_icon",
                            PremiumEntryMode.NORMAL,
                        ).apply {
                            // The tapped use case is attached under KEY_SERVICE_USE_CASE_ID, so
                            // the premium intent carries which item was chosen.
                            putExtra("KEY_SERVICE_USE_CASE_ID", useCase)
                        },
                    )
                } else {
                    navigator.launchDeepLink(useCase.deepLink)
                }
                // Logged in both branches, after navigation has started, with the use case title
                // as its name.
                Firebase.analytics.logEvent(
                    "HOMEPAGE_CLICK_USECASE",
                    bundleOf("usecase_name" to useCase.title),
                )
            }
        }
    }

    private fun onServiceSelected(deeplinkArg: BannerItem) {
        navigator.showServicePicker(deeplinkArg.deepLink)
    }
}
