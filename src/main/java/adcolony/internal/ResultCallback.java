/*
 * Receives one result; DbFeatureTask passes a snapshot or null.
 */
package adcolony.internal;

public interface ResultCallback {
    void onResult(Object result);
}
