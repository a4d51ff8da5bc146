// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served
// here). Nothing is uploaded: log lines (stamped with milliseconds since start, as Crashlytics
// does) and non-fatal exceptions are kept in memory, the last MAX_ENTRIES of each.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final int MAX_ENTRIES = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final long startTime = System.currentTimeMillis();
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> nonFatals = new ArrayList<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        // Needs no FirebaseApp here, while the Crashlytics getInstance fails when no default app
        // exists.
        return INSTANCE;
    }

    public void log(String message) {
        long elapsed = System.currentTimeMillis() - startTime;
        synchronized (logs) {
            logs.add(elapsed + " " + message);
            // Capped by count here, whereas Crashlytics caps its log by size, at 64 KB.
            if (logs.size() > MAX_ENTRIES) logs.remove(0);
        }
    }

    /** Records a non-fatal exception; a null throwable is ignored, as in the real SDK. */
    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        synchronized (nonFatals) {
            nonFatals.add(throwable);
            if (nonFatals.size() > MAX_ENTRIES) nonFatals.remove(0);
        }
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }

    /** Log lines so far, oldest first (stand-in only). */
    public List<String> getLogs() {
        synchronized (logs) {
            return Collections.unmodifiableList(new ArrayList<>(logs));
        }
    }

    /** Non-fatal exceptions recorded so far, oldest first (stand-in only). */
    public List<Throwable> getRecordedExceptions() {
        synchronized (nonFatals) {
            return Collections.unmodifiableList(new ArrayList<>(nonFatals));
        }
    }
}
