/*
 * Sets up the app process: logging, Firebase, Remote Config defaults parsed from an XML resource,
 * the Koin container, notification channels, install-referrer or device registration, and app-open
 * ads. onCreate runs these in a fixed order, parsing the defaults before Koin starts. Services
 * come from synchronized lazies built by LazyInitializers with an index and are cast to the type
 * each caller expects. Registration runs on new IO coroutines, while foreground hooks run on a
 * main-thread scope.
 */
package ixvelio.app.remove

import ads.AdsEligibility

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.coroutine.PreferenceHelper
import app.network.ApiService
import app.startup.DeviceRegistrar
import app.startup.InstallReferrerCheck
import app.startup.LazyInitializers
import app.startup.ServiceWarmup

import appcontext.AppContextHolder

import coil.ImageLoader
import coil.ImageLoaderFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.stetho.Stetho
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import di.KoinAppDeclaration

import logging.CrashlyticsTree

import notification.NotificationHelper

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import ixvelio.app.remove.ads.admob.OpenAdsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.core.context.startKoin

import timber.log.Timber

import token.TokenStore

import java.io.IOException
import java.util.HashMap

class IxveLioApplication : Application(), ImageLoaderFactory {

    /**
     * Assigned only in one of the two registration branches of onCreate, so it stays uninitialized
     * when neither branch runs.
     */
    internal lateinit var referrerClient: InstallReferrerClient
    /**
     * Each lazy is created once under a lock; its value type depends on the index and is cast
     * where it is read.
     */
    private val notificationHelperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializers(this, 0))
    private val startupServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializers(this, 1))
    /**
     * The generic cast is unchecked, so a wrong type would only fail where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    internal val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializers(this, 2)) as Lazy<ApiService>
    private val remoteConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializers(this, 3))

    /**
     * SupervisorJob keeps one failed warmup launch from cancelling the scope for later ones.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val openAdsManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializers(this, 4))
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)

        // --- Cấu hình logging ---
        Timber.plant(CrashlyticsTree())
        Stetho.initializeWithDefaults(this)
        FirebaseApp.initializeApp(this)
        // Mark the environment as production
        Firebase.analytics.setUserProperty("ENV", "PRODUCTION")
        // Initializes the AdsEligibility object
        AdsEligibility

        // --- Khởi tạo Remote Config ---
        // Read the key/value entries of the defaults XML
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val defaults = HashMap<String, String>()
        try {
            val resources = FirebaseApp.getInstance().applicationContext.resources
            if (resources != null) {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // A start tag records the tag name, text under key or value is captured, and the
                // closing entry tag stores the pair. For
                // <entry><key>a</key><value>b</value></entry> this gives defaults["a"] = "b"; an
                // entry missing either part is dropped, and a repeated key keeps its last value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Any end tag clears the name, so whitespace between elements is never
                        // read as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Keep the entries read so far
        } catch (e: IOException) {
            // Keep the entries read so far
        }
        run {
            try {
                // Built only to check that the map converts to JSON; on failure the defaults are
                // not set.
                JSONObject(defaults as Map<*, *>)
            } catch (e: JSONException) {
                Tasks.forResult<Void>(null)
                return@run
            }
            remoteConfig.setDefaultsAsync(HashMap<String, Any>(defaults))
        }

        // --- Khởi tạo Koin ---
        val koinDeclaration = KoinAppDeclaration(this, 26)
        // Later lookups such as the get() in newImageLoader resolve from this container.
        startKoin(koinDeclaration)

        // --- Khởi tạo các service thông qua ServiceLocator ---
        // Initialize TokenStore using ServiceLocator
        (startupServiceLazy.value as TokenStore).repository.init()

        // Initialize NotificationHelper using ServiceLocator
        val notificationHelper = notificationHelperLazy.value as NotificationHelper
        val context = notificationHelper.context
        val generalChannelName = context.getString(R.string.notification_general_channel_name)
        notificationHelper.createChannel("general_channel_id", generalChannelName, null, 3)
        val newsChannelName = context.getString(R.string.notification_news_channel_name)
        notificationHelper.createChannel(
            "news_channel_id",
            newsChannelName,
            context.getString(R.string.notification_news_channel_des),
            4
        )

        // Equal first-install and last-update times mean the app has not been updated since it was
        // installed.
        val pInfo = packageManager.getPackageInfo("ixvelio.app.remove", 0)
        val firstInstallTime = pInfo.firstInstallTime
        val lastInstallTime = pInfo.lastUpdateTime

        // The two branches are exclusive. A registered or updated install with no stored REFERRER
        // checks the referrer here, while an unregistered install with equal times registers in
        // the second branch. An updated, unregistered install that already has REFERRER runs
        // neither.
        if ((PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false) ||
                    firstInstallTime != lastInstallTime) && PreferenceHelper.getString(
                AppContextHolder.get(),
                "REFERRER"
            ) == null
        ) {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            CoroutineScope(Dispatchers.IO).launch {
               InstallReferrerCheck(this@IxveLioApplication)
            }
        }

        if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false) &&
            firstInstallTime == lastInstallTime
        ) {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            CoroutineScope(Dispatchers.IO).launch {
                registerDefaultDevice(this@IxveLioApplication)
            }
        }
        // Handle the daily limit reset on process lifecycle events
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                appScope.launch { ServiceWarmup.warmup(this@IxveLioApplication) }
            }
        })
        // The same lazy instance serves as activity callbacks, to track the current activity, and
        // as a process observer, to try a show on each start.
        registerActivityLifecycleCallbacks(openAdsManagerLazy.value as OpenAdsManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(openAdsManagerLazy.value as OpenAdsManager)
    }

    /**
     * Coil's loader is resolved from Koin, so startKoin must already have run.
     */
    override fun newImageLoader(): ImageLoader = get()

    companion object {
        lateinit var instance: IxveLioApplication
            private set
        @JvmStatic
        fun registerDefaultDevice(application: IxveLioApplication) {
            application.registerDevice("")
        }
    }

    /**
     * The referrer is stored before the registered check, so it is saved even when registration is
     * skipped.
     */
    fun registerDevice(referer: String) {
        PreferenceHelper.storeReferrer(referer)
        if (PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false))
            return

        CoroutineScope(Dispatchers.IO).launch {
            DeviceRegistrar(referer)
        }
    }
}
