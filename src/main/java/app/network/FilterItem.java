package app.network;

/** Marker type of the network layer's sentinel values (Sentinel.INSTANCE_A and INSTANCE_B). */
public interface FilterItem {
}
