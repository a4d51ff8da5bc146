package app.network;

import app.http.HttpInterceptor;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.InterceptorChain;
import app.http.RequestUrl;
import app.http.internal.InterceptorChainImpl;
import app.http.util.TimeoutUtils;
import app.logging.AppLogger;
import app.logging.Logger;
import app.text.StringExtensions;

import java.util.concurrent.TimeUnit;

public final class TimeoutInterceptor implements HttpInterceptor {
    @Override
    public HttpResponse intercept(InterceptorChain chain) {
        HttpResponse response;
        InterceptorChainImpl chainImpl = (InterceptorChainImpl) chain;
        HttpRequest request = chainImpl.request;
        RequestUrl url = request.url;
        if (StringExtensions.contains(url.encodedPath(), "api/enhance/v2", false) || StringExtensions.contains(url.encodedPath(), "api/enhance/v2/pro", false)) {
            Logger logger = AppLogger.logger;
            logger.tag("LogService");
            logger.debug("Update timeout for enhance image");
            // enhance requests get twice the connect timeout for connect, read and write
            int timeout = chainImpl.connectTimeoutMillis * 2;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if (!(chainImpl.exchange == null)) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            long timeoutMillis = timeout;
            InterceptorChainImpl withConnectTimeout = InterceptorChainImpl.copy(chainImpl, 0, null, null, TimeoutUtils.checkDuration("connectTimeout", timeoutMillis, unit), 0, 0, 55);
            if (withConnectTimeout.exchange != null) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            InterceptorChainImpl withReadTimeout = InterceptorChainImpl.copy(withConnectTimeout, 0, null, null, 0, TimeoutUtils.checkDuration("readTimeout", timeoutMillis, unit), 0, 47);
            if (withReadTimeout.exchange != null) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            response = InterceptorChainImpl.copy(withReadTimeout, 0, null, null, 0, 0, TimeoutUtils.checkDuration("writeTimeout", timeoutMillis, unit), 31).proceed(request);
        } else {
            response = chainImpl.proceed(request);
        }
        return response;
    }
}
