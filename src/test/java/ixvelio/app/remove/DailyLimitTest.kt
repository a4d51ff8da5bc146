/*
 * Checks the daily counter and premium rules through the real classes, with a fixed clock and a
 * Retrofit service aimed at a local address, and without the app's own Application. tasksAt runs
 * the daily tasks once at a given trusted time and returns the counter they leave in preferences.
 * The premium test drives PremiumViewModel first with a hand-built purchase and then with none,
 * reading the results from PreferenceHelper.
 */
package ixvelio.app.remove

import android.app.Application
import app.base.PremiumViewModel
import app.coroutine.PreferenceHelper
import app.network.ApiService
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.purchase.ListFactory
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import token.TokenStore

/** The rules the daily save limit and the premium gate rest on (J1's start tasks, J11). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyLimitTest {
    /**
     * The number of milliseconds in one day.
     */
    private val day = 24L * 60 * 60 * 1000

    /** A clock that answers a fixed trusted time and never reaches a time server. */
    private class FixedClock(private val now: Long) : KronosClock {
        override fun getCurrentTimeMs() = now
        override fun getElapsedTimeMs() = 0L
        /**
         * Returning a time here means callers get a trusted-time answer without any network
         * request.
         */
        override fun getCurrentNtpTimeMs(): Long? = now
        override fun getCurrentTime() = KronosTime(now, null)
        override fun sync() = true
        override fun syncInBackground() {}
        override fun shutdown() {}
    }

    /**
     * The context holder is initialised by hand, because under this Config the plain Application
     * runs none of the app's own start-up.
     */
    private fun app(): Application = RuntimeEnvironment.getApplication().also { appcontext.AppContextHolder.init(it) }

    private fun tasksAt(context: Application, now: Long) = runBlocking {
        // collect() runs the flow to its end, so the counter is written before it is read back on
        // the next line.
        ListFactory(context, TokenStore(FixedClock(now))).createDailyTasks().collect()
        PreferenceHelper.saveCounterFlow().first()
    }

    @Test
    fun theDailyTasksStartANewCounterOnlyOnANewDay() {
        val context = app()
        val now = System.currentTimeMillis()
        PreferenceHelper.saveCounter(SaveCounter(day = now, removeObject = 2))
        // On the same day the count of 2 is kept as it was.
        assertEquals(2, tasksAt(context, now).removeObject)

        // Two days back lies past any day boundary, so the tasks must reset the count to 0 and
        // stamp it with the clock's time.
        PreferenceHelper.saveCounter(SaveCounter(day = now - 2 * day, removeObject = 2))
        val fresh = tasksAt(context, now)
        assertEquals(now, fresh.day)
        assertEquals(0, fresh.removeObject)
    }

    @Test
    fun aPurchaseGrantsPremiumAndItsAbsenceRevokesIt() = runBlocking {
        val context = app()
        // The service is needed only to build the view model; no stub server is started in this
        // test.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:18080/").build().create(ApiService::class.java)
        // A limit of 5 for remove_object, which the later count of 99 is well past.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("DAILY_LIMIT_USAGE" to "{\"remove_object\":5}"))
        val vm = PremiumViewModel(ImageProcessor(), SubscriptionRepository(context, FeatureFlags, api), context, api)
        val json = """{"orderId":"GPA.1","packageName":"ixvelio.app.remove","productId":"weekly","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok"}"""
        // Purchase parses the JSON; the empty second argument is its signature.
        vm.syncPremiumState(Purchase(json, "") to null)
        assertTrue(PreferenceHelper.isPremium())
        assertEquals("GPA.1", PreferenceHelper.getString(context, "ORDER_ID"))
        // A premium user is not over the limit.
        assertFalse(vm.isCounterExceeded("remove_object"))

        // With a null purchase, premium is revoked.
        vm.syncPremiumState(null)
        assertFalse(PreferenceHelper.isPremium())
        // The counter is set on the view model directly, bypassing preferences; 99 saves today
        // exceed the limit of 5.
        vm.saveCounter = SaveCounter(day = System.currentTimeMillis(), removeObject = 99)
        assertTrue(vm.isCounterExceeded("remove_object"))
    }
}
