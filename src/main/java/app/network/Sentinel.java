/*
 * Two distinct stateless FilterItem markers that differ only by reference identity.
 */
package app.network;

public final class Sentinel implements FilterItem {
    public static final Sentinel INSTANCE_A = new Sentinel();
    public static final Sentinel INSTANCE_B = new Sentinel();
}
