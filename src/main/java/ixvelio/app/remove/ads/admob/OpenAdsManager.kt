/*
 * Keeps app-open ad state and the started activity, and loads and shows ads through coroutines on
 * the main thread. The application registers one instance both as activity callbacks and as a
 * process observer, so each process start tries a show. The public fields are shared with the load
 * and show coroutines, which receive this manager.
 */
package ixvelio.app.remove.ads.admob

import ads.AdsEligibility

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

import app.ads.AppOpenLoadCoroutine
import app.ads.AppOpenShowCoroutine

import kotlinx.coroutines.launch
import com.google.android.gms.ads.appopen.AppOpenAd

import config.AdsConfigProvider

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.SupervisorJob

class OpenAdsManager(
    @JvmField val context: Context,
    @JvmField val adConfig: AdsConfigProvider
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isLoading = false
    @JvmField var isShowingAd = false
    @JvmField var lastLoadTime: Long = 0
    @JvmField var currentActivity: Activity? = null

    /**
     * Returns at once unless ads are allowed and the open ad is enabled in the config.
     */
    fun loadAd() {
        if (!AdsEligibility.canShowAds() || !adConfig.isOpenAdEnabled())
            return

        scope.launch { AppOpenLoadCoroutine(this@OpenAdsManager).invoke() }
    }

    private fun showAd() {
       scope.launch {
           AppOpenShowCoroutine(this@OpenAdsManager).invoke()
       }
    }

    /**
     * Drops the cached ad when the process lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        appOpenAd = null
    }

    override fun onStart(owner: LifecycleOwner) {
        showAd()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Clears the reference so a destroyed activity is not held.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
