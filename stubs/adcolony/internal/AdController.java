// Stand-in for the AdColony SDK's ad web view session (internal com.adcolony.sdk, not served): its id, the queue of
// messages for the page, and the dispatch of messages that the page sends to the native side.
package adcolony.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdController {
    public final String id;
    public final Object lock = new Object();
    public JSONArray messages = new JSONArray();
    public boolean reverseMessaging;
    public boolean enableMessages = true;

    public AdController(String id) {
        this.id = id;
    }

    public boolean getEnableMessages() {
        return enableMessages;
    }

    /** Parses a JSON array of messages ({"m_type", "m_target", "m_data"}) and hands each to the controller. */
    public static void dispatchMessages(AdController session, String encodedMessages) {
        JSONArray array;
        try {
            array = new JSONArray(encodedMessages);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject message = array.optJSONObject(i);
            if (message == null) {
                continue;
            }
            JSONObject data = message.optJSONObject("m_data");
            AdColonyController.get().dispatch(new CommandMessage(message.optInt("m_target"),
                    new JsonMessage(data == null ? new JSONObject() : data), message.optString("m_type")));
        }
    }
}
