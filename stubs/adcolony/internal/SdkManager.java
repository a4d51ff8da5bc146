// Stand-in for the AdColony SDK's state as the event log sees it (internal com.adcolony.sdk, not served): the app id
// the app configured, and whether the SDK's config has arrived.
package adcolony.internal;

public class SdkManager {
    public static String appId = "";
    private static final SdkManager instance = new SdkManager();
    public final Config config = new Config();

    public static SdkManager get() {
        return instance;
    }

    public static class Config {
        public volatile boolean ready;
    }
}
