/*
 * Keeps one lazily created FirebaseAnalytics, built from the default FirebaseApp's application
 * context; instance() and get() both return whatever getInstance() returns.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.FirebaseApp;

public abstract class Analytics {
  public static final Object lock = new Object();
  public static volatile FirebaseAnalytics instance;

  /** The same FirebaseAnalytics as getInstance() (the Kotlin callers' form). */
  public static FirebaseAnalytics instance() {
    return getInstance();
  }

  public static FirebaseAnalytics getInstance() {
    if (instance == null) {
      synchronized (lock) {
        // Checked again under the lock so threads that raced past the first check still create
        // only one instance.
        if (instance == null) {
          FirebaseApp app = FirebaseApp.getInstance();
          instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
        }
      }
    }

    FirebaseAnalytics analytics = instance;
    Intrinsics.checkNotNull(analytics);
    return analytics;
  }

  /** The same FirebaseAnalytics as {@link #getInstance()}. */
  public static FirebaseAnalytics get() {
    return getInstance();
  }
}
