// Stand-in for the AdColony SDK's state as the event log sees it (internal com.adcolony.sdk, not served): the app id
// the app configured, its options, and whether the SDK's config has arrived.
package adcolony.internal;

public class SdkManager {
    public static String appId = "";
    private static final SdkManager instance = new SdkManager();
    public final Config config = new Config();
    private final Options options = new Options();

    public static SdkManager get() {
        return instance;
    }

    /** The options the app passed when configuring; nothing configures the SDK here, so they keep their defaults. */
    public Options getOptions() {
        return options;
    }

    public static class Options {
        /** Whether the SDK sends its launch request. */
        public volatile boolean launchEnabled;
    }

    public static class Config {
        public volatile boolean ready;
    }
}
