// Stand-in for gRPC's CompositeReadableBuffer read operation into an OutputStream (grpc-core, private there).
package transport;

import java.io.IOException;

public interface StreamReadOperation {
    int readInto(ReadableBuffer source, int length, Object dest, int value) throws IOException;
}
