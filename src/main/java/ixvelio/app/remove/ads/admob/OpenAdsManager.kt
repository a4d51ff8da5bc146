package ixvelio.app.remove.ads.admob

import ads.AdsEligibility

import an.u_2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.a0_2
import androidx.lifecycle.g_2

import app.ads.AppOpenLoadCoroutine
import app.ads.AppOpenShowCoroutine

import com.bumptech.glide.K1
import com.google.android.gms.ads.appopen.AppOpenAd

import config.AdsConfigProvider

import r8.a_2

import tl.f0_2

class OpenAdsManager(
    private val context: Context,
    private val adConfig: AdsConfigProvider
) : g_2, Application.ActivityLifecycleCallbacks {

    private val scope = a_2.a(f0_2.a() + u_2.a)

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowingAd = false
    private var lastLoadTime: Long = 0
    private var currentActivity: Activity? = null

    /**
     * Nothing is loaded when ads are not allowed for this user or open ads are off in config.
     */
    fun loadAd() {
        if (!AdsEligibility.canShowAds() || !adConfig.isOpenAdEnabled())
            return

        scope.K1 { AppOpenLoadCoroutine(context).execute() }
    }

    private fun showAd() {
       scope.K1 {
           AppOpenShowCoroutine(context).execute()
       }
    }

    /**
     * Drops the cached ad when the process observer fires this callback, so a stale ad is not
     * kept.
     */
    override fun h(owner: a0_2) {
        appOpenAd = null
    }

    override fun j(owner: a0_2) {
        showAd()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Tracks the latest started activity; it is cleared on any destroy, even of a different
     * activity.
     */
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

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
