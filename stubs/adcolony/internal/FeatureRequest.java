// Stand-in for the AdColony SDK's request for feature vectors (internal com.adcolony.sdk, not served): the query, or a
// snapshot already at hand.
package adcolony.internal;

public class FeatureRequest {
    public final Object query;
    public final boolean hasCached;
    public final Object cached;

    public FeatureRequest(DbQuery query) {
        this.query = query;
        this.hasCached = false;
        this.cached = null;
    }

    public FeatureRequest(SessionSnapshot cached) {
        this.query = null;
        this.hasCached = true;
        this.cached = cached;
    }
}
