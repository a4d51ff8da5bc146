// Stand-in for the AdColony SDK's web-service reply callback (internal com.adcolony.sdk, not served): the task that
// queued the request and which of its replies it is. No web service answers here, so no reply arrives.
package callbacks;

public class Callback {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
