// Stand-in for the AdColony SDK's JSON array wrapper (an internal com.adcolony.sdk class, not served).
package adcolony.internal;

import org.json.JSONArray;

public class JsonArrayMessage {
    public final JSONArray json = new JSONArray();

    public void add(String value) {
        synchronized (json) {
            json.put(value);
        }
    }
}
