// Stand-in for the AdColony SDK's command message (an internal com.adcolony.sdk class, not served): a typed message
// with its JSON data, as the ad web view and the native side pass them.
package adcolony.internal;

public class CommandMessage {
    public final int windowId;
    public final String type;
    public final JsonMessage data;
    /** The same data, under the name the script commands use. */
    public final JsonMessage args;

    public CommandMessage(int windowId, JsonMessage data, String type) {
        this.windowId = windowId;
        this.data = data;
        this.args = data;
        this.type = type;
    }

    /** Sends the message to the handlers registered for its type. */
    public void send() {
        AdColonyController.get().dispatch(this);
    }
}
