// Stand-in for the AdColony SDK's message handler interface (internal com.adcolony.sdk, not served).
package adcolony.internal;

public interface MessageHandler {
    void handle(CommandMessage message);
}
