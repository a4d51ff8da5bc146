/*
 * Wraps an HttpURLConnection so a caller can turn a non-2xx response into a readable error
 * message, and disconnect it through Closeable, for example in try-with-resources.
 */
package app.core2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpConnection implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for any 2xx status. Otherwise it returns a message with the URL, the status
     * code and the error stream's text, or the IOException's message if building that text fails.
     */
    public final String getErrorBody() {
        HttpURLConnection connection = this.connection;
        try {
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException unused) {
        }
        // An IOException from the first status read falls through to here. The second
        // getResponseCode call may throw again, and that ends in the outer catch.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Unable to fetch ");
            builder.append(connection.getURL());
            builder.append(". Failed with ");
            builder.append(connection.getResponseCode());
            builder.append("\n");
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return builder.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    // readLine strips line endings, so each line gets its newline back here.
                    sb.append('\n');
                }
                try {
                    reader.close();
                } catch (Exception unused2) {
                }
                builder.append(sb.toString());
                return builder.toString();
            } catch (Throwable th2) {
                // The reader is closed on both paths, and close failures are ignored so they never
                // replace the read result or the original error.
                try {
                    reader.close();
                } catch (Exception unused3) {
                }
                throw th2;
            }
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
