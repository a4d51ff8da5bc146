// Stand-in for the AdColony SDK's JSON message wrapper (an internal com.adcolony.sdk class, which no registry here
// serves): a JSONObject whose getters answer a default instead of throwing, as the SDK's do.
package adcolony.internal;

import org.json.JSONObject;

public class JsonMessage {
    public final JSONObject json;

    public JsonMessage() {
        this(new JSONObject());
    }

    public JsonMessage(JSONObject json) {
        this.json = json;
    }

    public boolean getBoolean(String key) {
        synchronized (json) {
            return json.optBoolean(key);
        }
    }

    public int getInt(String key) {
        synchronized (json) {
            return json.optInt(key);
        }
    }

    public String getString(String key) {
        synchronized (json) {
            return json.optString(key);
        }
    }

    /** The object under key (a new empty one when there is none). */
    public JsonMessage getObject(String key) {
        synchronized (json) {
            JSONObject value = json.optJSONObject(key);
            return new JsonMessage(value == null ? new JSONObject() : value);
        }
    }

    public void remove(String key) {
        synchronized (json) {
            json.remove(key);
        }
    }

    public static void putString(JsonMessage message, String key, String value) {
        put(message, key, value);
    }

    /** The value comes first, as the SDK's helper takes it. */
    public static void putInt(int value, JsonMessage message, String key) {
        put(message, key, value);
    }

    public static void putArray(JsonMessage message, String key, JsonArrayMessage value) {
        put(message, key, value.json);
    }

    public static void putObject(JsonMessage message, String key, JsonMessage value) {
        put(message, key, value.json);
    }

    private static void put(JsonMessage message, String key, Object value) {
        synchronized (message.json) {
            try {
                message.json.put(key, value);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** A new message holding the keys of first, then those of second (second wins on a shared key). */
    public static JsonMessage merge(JsonMessage first, JsonMessage second) {
        JsonMessage merged = new JsonMessage();
        for (JsonMessage part : new JsonMessage[] {first, second}) {
            synchronized (part.json) {
                java.util.Iterator<String> keys = part.json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    put(merged, key, part.json.opt(key));
                }
            }
        }
        return merged;
    }

    @Override
    public String toString() {
        synchronized (json) {
            return json.toString();
        }
    }
}
