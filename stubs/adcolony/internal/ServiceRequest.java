// Stand-in for the AdColony SDK's queued web-service request (internal com.adcolony.sdk, not served): the command
// message to post and the callback that takes its reply.
package adcolony.internal;

public class ServiceRequest {
    public final CommandMessage message;
    public final Object callback;

    public ServiceRequest(CommandMessage message, Object callback) {
        this.message = message;
        this.callback = callback;
    }
}
