/*
 * Gives image-enhancement calls longer timeouts. When the encoded path contains api/enhance/v2,
 * the request goes ahead on a chain whose connect, read and write timeouts are each twice the
 * current connect timeout. Every other request goes ahead on the chain unchanged. It must run as
 * an application interceptor: once the chain has an exchange, the checks below throw.
 */
package app.network;

import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        Request request = chainImpl.request();
        HttpUrl url = request.url();
        // Matching is by substring, so api/enhance/v2/pro and any longer path under api/enhance/v2
        // both match.
        if (StringsKt.contains(url.encodedPath(), "api/enhance/v2", false) || StringsKt.contains(url.encodedPath(), "api/enhance/v2/pro", false)) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("LogService");
            logger.d("Update timeout for enhance image");
            // enhance requests get twice the connect timeout for connect, read and write
            int timeout = chainImpl.connectTimeoutMillis() * 2;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // The exchange is non-null once the chain is connected, as in a network interceptor,
            // where OkHttp does not let timeouts be changed; each check makes that failure
            // explicit before the next adjustment.
            if (!(chainImpl.getExchange$okhttp() == null)) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            long timeoutMillis = timeout;
            // For example, a 10 000 ms connect timeout gives 20 000 ms for each of connect, read
            // and write; read and write are derived from the connect value, not from their own.
            RealInterceptorChain withConnectTimeout = (RealInterceptorChain) chainImpl.withConnectTimeout((int) timeoutMillis, unit);
            if (withConnectTimeout.getExchange$okhttp() != null) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            RealInterceptorChain withReadTimeout = (RealInterceptorChain) withConnectTimeout.withReadTimeout((int) timeoutMillis, unit);
            if (withReadTimeout.getExchange$okhttp() != null) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            // Each with...Timeout call returns a new chain copy, so the calls are nested and
            // proceed runs on the last copy, which holds all three values.
            response = withReadTimeout.withWriteTimeout((int) timeoutMillis, unit).proceed(request);
        } else {
            response = chainImpl.proceed(request);
        }
        return response;
    }
}
