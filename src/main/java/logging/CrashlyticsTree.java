/*
 * Sends error-level log calls that carry a throwable to Firebase Crashlytics. A non-empty message
 * is logged first as a breadcrumb, and every other call is dropped.
 */
package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber.Tree;

public final class CrashlyticsTree extends Tree {

    @Override
    protected final void log(int priority, String tag, String message, Throwable th) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Priorities 2 and 3 are Android's VERBOSE and DEBUG levels.
        if (priority == 2 || priority == 3) {
            return;
        }
        // Only ERROR (6) gets past this check, and only with a throwable; an ERROR call without
        // one is dropped as well.
        if (th == null || priority != 6) {
            return;
        }

        if (message.length() > 0) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);
        }
        FirebaseCrashlytics crashlytics2 = FirebaseCrashlytics.getInstance();
        crashlytics2.recordException(th);
    }
}
