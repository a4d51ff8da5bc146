/*
 * Turns an app-open ad load into a coroutine result. The suspended caller resumes with the loaded
 * AppOpenAd, or with null when loading fails, so callers must handle a null ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenResumeCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final CancellableContinuation continuation;

    public AppOpenResumeCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.continuation.resumeWith(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Failure is reported as a null value, not as an exception.
        this.continuation.resumeWith(null);
    }
}
