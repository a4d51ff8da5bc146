// Stand-in for gRPC's SharedResourceHolder.Resource (grpc-core): makes a shared executor and shuts it down when its
// last user lets go.
package transport;

public interface SharedResource {
    Object create();

    void shutdownExecutor(Object instance);
}
