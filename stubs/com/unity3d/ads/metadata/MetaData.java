// Stand-in for com.unity3d.ads.metadata.MetaData of the Unity Ads SDK (an AdMob mediation network), which no
// registry here serves: key/value settings, kept for the process once committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public synchronized boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    /**
     * Fills only a static map here; Unity's commit writes to SDK storage.
     */
    public void commit() {
        synchronized (committed) {
            committed.putAll(entries);
        }
    }
}
