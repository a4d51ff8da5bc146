/*
 * A Robolectric test that sets VERSION_ENABLE_ADMOB as a remote default and checks
 * FeatureFlags.isAdmobEnabled in three steps. With a free user, a remote version of 5.6.1 enables
 * ads. The premium flag then turns them off. With premium off again, 5.6.0 keeps them off.
 */
package ixvelio.app.remove

import android.app.Application
import app.coroutine.PreferenceHelper
import app.purchase.FeatureFlags
import appcontext.AppContextHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J21: ads only where remote VERSION_ENABLE_ADMOB reaches this version, and never for a premium user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsRulesTest {
    private fun remoteVersion(version: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("VERSION_ENABLE_ADMOB" to version))
    }

    @Test
    fun adsFollowTheRemoteVersionAndThePremiumFlag() {
        // The context holder is given the Robolectric application before any preference or flag is
        // read.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        remoteVersion("5.6.1")
        assertTrue(FeatureFlags.isAdmobEnabled())
        PreferenceHelper.setPremium(true)
        assertFalse(FeatureFlags.isAdmobEnabled())
        // Premium is cleared first, so the last check depends on the version alone.
        PreferenceHelper.setPremium(false)
        remoteVersion("5.6.0")
        assertFalse(FeatureFlags.isAdmobEnabled())
    }
}
