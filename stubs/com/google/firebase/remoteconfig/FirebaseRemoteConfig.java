// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served
// here). There is no Remote Config backend to fetch from, so a fetch brings nothing new: the active
// values are the in-app defaults set through setDefaultsAsync, and fetchAndActivate completes at
// once (with false: no fetched config was activated). Getters convert values as the real SDK does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static volatile FirebaseRemoteConfig instance;

    private final Object lock = new Object();
    private final Map<String, String> defaults = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    protected FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /** Replaces the in-app defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (lock) {
            defaults.clear();
            for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
                Object v = e.getValue();
                if (v == null) continue;
                defaults.put(e.getKey(), v instanceof byte[]
                        ? new String((byte[]) v, StandardCharsets.UTF_8) : v.toString());
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        synchronized (lock) {
            // Only getSettings reads these, and no fetch here uses the timeout or interval.
            settings = newSettings;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        // Never fails here, whereas a Firebase fetch can fail, for example when offline or
        // throttled.
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // Returns at once whatever the interval, whereas Firebase uses it to decide whether cached
        // values are recent enough to skip the network.
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Completes at once: the fetch brings nothing, so the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public Executor getExecutor() {
        return executor;
    }

    public FirebaseRemoteConfigSettings getSettings() {
        synchronized (lock) {
            return settings;
        }
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** As in the real SDK, a value that does not convert reads as the static default. */
    public boolean getBoolean(String key) {
        try {
            return getValue(key).asBoolean();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
    }

    public long getLong(String key) {
        try {
            return getValue(key).asLong();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            return getValue(key).asDouble();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (lock) {
            String v = defaults.get(key);
            return v != null ? new Value(v, VALUE_SOURCE_DEFAULT) : new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        synchronized (lock) {
            for (String k : defaults.keySet()) {
                if (prefix == null || k.startsWith(prefix)) keys.add(k);
            }
        }
        return keys;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        synchronized (lock) {
            for (Map.Entry<String, String> e : defaults.entrySet()) {
                all.put(e.getKey(), new Value(e.getValue(), VALUE_SOURCE_DEFAULT));
            }
        }
        return all;
    }

    /** A value with the real SDK's conversions: static values read as "", 0, 0.0 and false. */
    static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_STRING : value;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_LONG;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_DOUBLE;
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public byte[] asByteArray() {
            return asString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_BOOLEAN;
            String v = value.trim();
            if (TRUE_REGEX.matcher(v).matches()) return true;
            if (FALSE_REGEX.matcher(v).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
