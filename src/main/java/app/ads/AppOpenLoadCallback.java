/*
 * Turns an app-open ad load into a coroutine result. On success it stores the ad and the load time
 * on the OpenAdsManager and resumes with true. On failure it resumes with false and stores
 * nothing. Both paths clear the manager's loading flag.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.ads.admob.OpenAdsManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final OpenAdsManager manager;
    public final CancellableContinuation continuation;

    public AppOpenLoadCallback(OpenAdsManager openAdsManager, CancellableContinuation cancellableContinuation) {
        this.manager = openAdsManager;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        OpenAdsManager manager = this.manager;
        manager.appOpenAd = ad;
        manager.isLoading = false;
        // The load time is kept in epoch milliseconds next to the ad.
        manager.lastLoadTime = new Date().getTime();
        // Manager fields are set before resuming, so the resumed coroutine already sees the loaded
        // ad.
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        this.manager.isLoading = false;
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
