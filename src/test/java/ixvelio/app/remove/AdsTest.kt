/*
 * Two Robolectric tests that run against a local stub server. The first forces the splash ad
 * through remote config and checks that the splash screen goes on to Home with ads enabled. The
 * second sets ads up from the Home screen, then loads, shows and closes an interstitial and a
 * rewarded ad. It waits on each step with AppRun.settleUntil.
 */
package ixvelio.app.remove

import androidx.lifecycle.lifecycleScope
import app.ads.AdsController
import app.ads.RewardedAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import kotlinx.coroutines.launch
import stubserver.StubServer

/** J21: for a free user the splash ad, the app's interstitial and rewarded ads load, show and run the app's callbacks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AdsTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped after each test so the next AppRun.start can start it
        // again.
        stopKoin()
    }

    @Test
    fun splashAdIsShownAndClosedBeforeHome() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        // Remote config chooses the splash ad on every start (the defaults roll it half the time).
        val config = FirebaseRemoteConfig.getInstance()
        // Every current value is carried over as a string and ADS_CONFIG is added last. In a
        // Kotlin map plus, the later pair wins, so an existing ADS_CONFIG is replaced.
        config.setDefaultsAsync(
            config.all.mapValues { it.value.asString() } +
                ("ADS_CONFIG" to """{"show_splash_ad_percent":100,"splash_ad_type":"inter"}""")
        )
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash flow waits for the ad's dismissal before it hands on to Home.
        val home = AppRun.started(splash, HomeComposeActivity::class.java.name)!!
        assertTrue(GlobalContext.get().get<AdsController>().isAdsEnabled())
        // The default is true, so this passes only when Home was started with the extra present
        // and set to false.
        assertFalse(home.getBooleanExtra("bundle_should_open_premium", true))
    }

    @Test
    fun interstitialAndRewardedAdsRunTheirCallbacks() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        val screen = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        val ads = GlobalContext.get().get<AdsController>()
        // The splash screen sets the ads up (consent, then the SDK) as it starts.
        screen.lifecycleScope.launch { ads.initializeAds(screen) }
        // initializeAds runs in the activity's scope while settleUntil waits for ads to report
        // enabled.
        assertTrue(AppRun.settleUntil { ads.isAdsEnabled() })

        ads.loadAdIfAdsEnabled()
        assertTrue(AppRun.settleUntil { ads.getFirstAdHolder().interstitialAd != null })
        var closed: Any? = null
        ads.getFirstAdHolder().showAd(screen) { closed = it; Unit }
        assertTrue(AppRun.settleUntil { closed != null })

        // The cast throws if the unit holds anything other than a RewardedAdLoader, failing the
        // test at this point.
        val rewarded = ads.appOpenAdUnit.value as RewardedAdLoader
        rewarded.loadAd()
        assertTrue(AppRun.settleUntil { rewarded.rewardedAd != null })
        var earned: Boolean? = null
        ads.showAd(screen) { earned = it }
        assertTrue(AppRun.settleUntil { earned != null })
        // The reward callback must not only fire but report true.
        assertEquals(true, earned)
    }
}
