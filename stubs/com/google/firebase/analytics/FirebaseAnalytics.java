// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served
// here). Nothing leaves the device: events and user properties are kept in memory (the last
// MAX_EVENTS events) so that the app's own calls have somewhere to go and can be inspected.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final int MAX_EVENTS = 500;
    private static volatile FirebaseAnalytics instance;

    private final Context context;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private boolean collectionEnabled = true;

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new FirebaseAnalytics(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (!collectionEnabled) return;
            // Any name is kept, whereas Firebase Analytics drops events whose names break its
            // naming rules.
            events.add(new Event(name, params == null ? null : new Bundle(params)));
            if (events.size() > MAX_EVENTS) events.remove(0);
        }
    }

    /** A null value removes the property, as in the real SDK. */
    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            // No length checks are made here, unlike Firebase Analytics.
            if (value == null) userProperties.remove(name);
            else userProperties.put(name, value);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        synchronized (events) {
            // Kept only in memory, so it resets on each start, while Firebase Analytics keeps this
            // setting across restarts.
            collectionEnabled = enabled;
        }
    }

    /** Events logged so far, oldest first (stand-in only). */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** User properties set so far (stand-in only). */
    public Map<String, String> getUserProperties() {
        synchronized (userProperties) {
            return Collections.unmodifiableMap(new HashMap<>(userProperties));
        }
    }
}
