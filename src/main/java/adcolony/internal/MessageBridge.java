/*
 * Gives a web page four JavaScript-callable methods for trading message batches with one
 * AdController. Each call acts only when dispatchId equals the controller's id, compared
 * null-safely, and is ignored otherwise.
 */
package adcolony.internal;

import android.webkit.JavascriptInterface;

public abstract class MessageBridge {
    public final AdController session;

    public MessageBridge(AdController session) {
        this.session = session;
    }

    @JavascriptInterface
    public final void dispatch_messages(String encodedMessages, String dispatchId) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(dispatchId, this.session.id)) {
            AdController.dispatchMessages(this.session, encodedMessages);
        }
    }

    @JavascriptInterface
    public final void enable_reverse_messaging(String dispatchId) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(dispatchId, this.session.id)) {
            this.session.reverseMessaging = true;
        }
    }

    /**
     * Returns the queued outgoing messages as a JSON array string and swaps in an empty array
     * while holding the controller's lock. It returns "[]" on an id mismatch, on an empty queue,
     * or when messages are disabled, and in that last case the queue is still emptied.
     */
    @JavascriptInterface
    public final String pull_messages(String dispatchId) {
        String serialized = "[]";
        if (kotlin.jvm.internal.Intrinsics.areEqual(dispatchId, this.session.id)) {
            AdController adController = this.session;
            synchronized (adController.lock) {
                if (adController.messages.length() > 0) {
                    if (adController.getEnableMessages()) {
                        serialized = adController.messages.toString();
                    }
                    adController.messages = new org.json.JSONArray();
                }
            }
        }
        return serialized;
    }

    @JavascriptInterface
    public final void push_messages(String encodedMessages, String dispatchId) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(dispatchId, this.session.id)) {
            AdController.dispatchMessages(this.session, encodedMessages);
        }
    }
}
