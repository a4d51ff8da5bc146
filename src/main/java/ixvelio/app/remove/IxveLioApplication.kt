package ixvelio.app.remove

import ads.AdsEligibility

import an.u_2

import android.app.Application

import androidx.lifecycle.a0_2
import androidx.lifecycle.g_2
import androidx.lifecycle.s0_2

import app.coroutine.PreferenceHelper
import app.startup.DeviceRegistrar
import app.startup.InstallReferrerCheck
import app.startup.LazyInitializers
import app.startup.ServiceWarmup

import appcontext.AppContextHolder

import com.bumptech.glide.K1
import com.facebook.stetho.Stetho
import com.google.android.gms.tasks.Tasks

import di.KoinAppDeclaration

import h7.k_2

import logging.CrashlyticsTree

import notification.NotificationHelper

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import r8.a_2

import ixvelio.app.remove.ads.admob.OpenAdsManager

import tl.f0_2

import token.TokenStore

import vm.n0_2

import java.io.IOException
import java.util.HashMap

class IxveLioApplication : Application(), k_2 {

    private var deviceRegistrar: s8.b_2? = null
    private val notificationHelperLazy = og.m_2.e0(qj.h_2.SYNCHRONIZED, LazyInitializers(this, 0))
    private val startupServiceLazy = og.m_2.e0(qj.h_2.SYNCHRONIZED, LazyInitializers(this, 1))
    private val analyticsLazy = og.m_2.e0(qj.h_2.SYNCHRONIZED, LazyInitializers(this, 2))
    private val remoteConfigLazy = og.m_2.e0(qj.h_2.SYNCHRONIZED, LazyInitializers(this, 3))

    private val appScope = a_2.a(f0_2.a() + u_2.a)
    private val openAdsManagerLazy =
        og.m_2.e0(qj.h_2.SYNCHRONIZED, LazyInitializers(this, 4))
    override fun onCreate() {
        super.onCreate()
        instance = this

        // --- Cấu hình logging ---
        val forest = er.c_2.a
        val tree: er.b_2 = CrashlyticsTree()
        require(tree !== forest) { "Cannot plant Timber into itself." }
        val trees = er.c_2.b
        synchronized(trees) {
            trees.add(tree)
            er.c_2.c = trees.toTypedArray()
        }
        Stetho.initializeWithDefaults(this)
        jd.g_2.f(this)
        // Mark the environment as production
        pd.a_2.a().a.zzO(null, "ENV", "PRODUCTION", false)
        // Initializes the AdsEligibility object
        AdsEligibility

        // --- Khởi tạo Remote Config ---
        // Read the key/value entries of the defaults XML
        val remoteConfig = pc.a_2.t()
        // Entries are collected here before being pushed as Remote Config defaults; a later entry
        // with the same key overwrites an earlier one.
        val defaults = HashMap<String, String>()
        try {
            val resources = remoteConfig.a.resources
            if (resources != null) {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // Pull parser walk: remember the current tag, capture TEXT under key or value, and
                // commit the pair on the closing entry tag.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            // An entry missing either its key or its value is dropped, and both
                            // are cleared so nothing leaks into the next entry.
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag on every END_TAG keeps whitespace text between tags
                        // from being read as a key or value.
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
            // If the map cannot become JSON, the defaults step is skipped entirely and startup
            // continues.
            val defaultsContainer = try {
                val builder = ag.f_2.b()
                builder.c = JSONObject(defaults)
                builder.a()
            } catch (e: JSONException) {
                Tasks.forResult<Void>(null)
                return@run
            }
            remoteConfig.f.c(defaultsContainer).onSuccessTask(sd.h_2.INSTANCE, b1.e_2(0))
        }

        // --- Khởi tạo Koin ---
        val koinDeclaration = KoinAppDeclaration(this, 26)
        // Only one Koin application may be started per process; a second start throws instead of
        // replacing the first.
        synchronized(oo.a_2.a) {
            val koinApplication = no.a_2()
            if (oo.a_2.b != null) {
                throw lk.a_2("A Koin Application has already been started", 4)
            }
            oo.a_2.b = koinApplication.a
            koinDeclaration.invoke(koinApplication)
            koinApplication.a()
        }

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

        // Equal install and update times mean the app has never been updated since install, which
        // is treated as a fresh install below.
        val pInfo = packageManager.getPackageInfo("ixvelio.app.remove", 0)
        val firstInstallTime = pInfo.firstInstallTime
        val lastInstallTime = pInfo.lastUpdateTime

        // Updated or already registered installs with no stored referrer go through the install
        // referrer check instead of default registration.
        if ((PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false) ||
                    firstInstallTime != lastInstallTime) && PreferenceHelper.getString(
                AppContextHolder.get(),
                "REFERRER"
            ) == null
        ) {
            deviceRegistrar = s8.b_2(this)
            a_2.a(n0_2.b).K1 {
               InstallReferrerCheck(this@IxveLioApplication)
            }
        }

        // A fresh install with no registered token registers with an empty referrer; the two
        // conditions above and here never both hold.
        if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false) &&
            firstInstallTime == lastInstallTime
        ) {
            deviceRegistrar = s8.b_2(this)
            a_2.a(n0_2.b).K1 {
                registerDefaultDevice(this@IxveLioApplication)
            }
        }
        // Handle the daily limit reset on process lifecycle events
        s0_2.i.f.a(object : g_2 {
            override fun j(owner: a0_2) {
                appScope.K1 { ServiceWarmup.warmup(this@IxveLioApplication) }
            }
        })
        // The same manager is registered twice on purpose: activity callbacks track the current
        // activity, the process observer shows the ad on foreground.
        registerActivityLifecycleCallbacks(openAdsManagerLazy.value as OpenAdsManager)
        s0_2.i.f.a(openAdsManagerLazy.value as OpenAdsManager)
    }

    companion object {
        lateinit var instance: IxveLioApplication
            private set
        @JvmStatic
        fun registerDefaultDevice(application: IxveLioApplication) {
            // An empty string is stored as the referrer, so the referrer check above will not run
            // again for this install.
            application.registerDevice("")
        }
    }

    /**
     * The referrer is stored before the registration check, so it is saved even when the device is
     * already registered.
     */
    fun registerDevice(referer: String) {
        PreferenceHelper.storeReferrer(referer)
        if (PreferenceHelper.getBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", false))
            return

        a_2.a(n0_2.b).K1 {
            DeviceRegistrar(this@IxveLioApplication, referer).execute()
        }
    }
}
