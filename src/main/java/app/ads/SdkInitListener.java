/*
 * Resumes a suspended coroutine with Unit once the mobile ads SDK reports that initialization is
 * complete, turning the listener callback into a suspension point.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SdkInitListener implements OnInitializationCompleteListener {
    public final CancellableContinuation continuation;

    public SdkInitListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Unit unit = Unit.INSTANCE;
        // The InitializationStatus is not passed on; callers learn only that initialization
        // finished.
        this.continuation.resumeWith(unit);
    }
}
