// Stand-in for gRPC's io.grpc.internal.ReadableBuffer (grpc-core), under the names grpc/config calls: a buffer of
// received bytes that is read from its front. grpc-core's read operations that grpc/config implements are private to
// it, so this package holds the few transport types that code names instead of pulling in grpc-core.
package transport;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Unlike grpc-core's ReadableBuffer, this has no readableBytes or close.
 */
public interface ReadableBuffer {
    /** Reads the next byte, 0 to 255. */
    int readUnsignedByte();

    /** Drops the next length bytes. */
    void skipBytes(int length);

    /** Copies the next length bytes to the stream. */
    void writeTo(OutputStream dest, int length) throws IOException;

    /** Fills dest from its position to its limit. */
    void readFrom(ByteBuffer dest);
}
