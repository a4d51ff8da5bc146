// Stand-in for gRPC's CompositeReadableBuffer.ReadOperation (grpc-core, private there): reads length bytes of a
// buffer into dest, value being carried from one buffer to the next.
package transport;

import java.io.IOException;

public interface ReadOperation {
    int readInto(ReadableBuffer source, int length, Object dest, int value) throws IOException;
}
