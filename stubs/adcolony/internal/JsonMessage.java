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
        synchronized (message.json) {
            try {
                message.json.put(key, value);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    @Override
    public String toString() {
        synchronized (json) {
            return json.toString();
        }
    }
}
