// Stand-in for the AdColony SDK's build flags (internal com.adcolony.sdk, not served): a release build.
package adcolony.internal;

public final class BuildFlags {
    public static boolean debug = false;
}
