/*
 * Sends log events through a CommandMessage once the app id is non-empty and the config is ready.
 * Until then it holds them in a shared synchronized list, which flush replays in insertion order
 * and then empties.
 */
package adcolony.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public abstract class PendingEvents {
    public static final List pending;

    static {
        pending = Collections.synchronizedList(new ArrayList());
    }

    public static void flush() {
        SdkManager manager = SdkManager.get();
        if (!SdkManager.appId.equals("") && manager.config.ready) {
            List list = pending;
            // Iterating a synchronized list needs the list's own lock, and holding it also makes
            // sendEvent's queueing path wait until clear has run.
            synchronized (list) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    sendEvent((JsonMessage) iterator.next());
                }
                list.clear();
            }
        }
    }

    public static void sendEvent(JsonMessage event) {
        SdkManager manager = SdkManager.get();
        if (!SdkManager.appId.equals("") && manager.config.ready) {
            JsonMessage payload = event.getObject("payload");
            if (BuildFlags.debug) {
                // Debug builds send a fixed placeholder key instead of the app id.
                JsonMessage.putString(payload, "api_key", "YOUR_API_KEY");
            } else {
                SdkManager.get();
                JsonMessage.putString(payload, "api_key", SdkManager.appId);
            }
            try {
                // The payload entry is replaced with the JSON of the payload that now carries
                // api_key.
                event.remove("payload");
                synchronized (event.json) {
                    event.json.put("payload", payload.json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CommandMessage(1, event, "AdColony.log_event").send();
            return;
        }
        // Not ready yet: keep the event (up to 200) until flush() is called
        List list = pending;
        synchronized (list) {
            if (200 > list.size()) {
                list.add(event);
            }
        }
    }
}
