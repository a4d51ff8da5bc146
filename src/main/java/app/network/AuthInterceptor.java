/*
 * Adds bearer credentials to outgoing requests whose URL contains the base endpoint. For the
 * Authorization header, and for X-INTEGRITY-TOKEN when the Play Integrity flag is on, it reuses
 * the token stored in preferences. When that token's stored expiry is less than a minute away, it
 * gets a new token, sends it and writes the token and its expiry back. Headers the caller already
 * set are kept unchanged, and other hosts never get these two headers. TokenAuthenticator reads
 * and writes the same preference keys, so a token refreshed by either one is used by the other.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.data.model.AuthenticationToken;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.purchase.FeatureFlags;
import kotlin.text.StringsKt;

import java.util.Calendar;

import ixvelio.app.remove.R;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager, Application context) {
        this.tokenManager = tokenManager;
        this.context = context;
    }

    /**
     * Matches by case-sensitive substring over the whole URL string, so any URL that contains the
     * base_endpoint resource anywhere counts as a base request.
     */
    public final boolean isBaseEndpointRequest(Request request) {
        String url = request.url().url().toString();
        String baseEndpoint = this.context.getString(R.string.base_endpoint);
        return StringsKt.contains(url, baseEndpoint, false);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain chainImpl = chain;
        Request request = chainImpl.request();
        Request.Builder builder = request.newBuilder();
        Headers headers = request.headers();
        String authorization = headers.get("Authorization");
        // The header is filled only when it is absent or empty and the URL matches; a non-empty
        // header set by the caller passes through unchanged.
        if ((authorization == null || authorization.length() == 0) && isBaseEndpointRequest(request)) {
            // refresh the access token when it expires within a minute
            if (PreferenceHelper.getLong(AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                // For example, an expiry 30 000 ms away gives 30000 < 60000 and forces a new
                // token, while one 90 000 ms away reuses the stored one; an expiry already passed
                // gives a negative difference and also refreshes.
                AuthenticationToken issueToken = this.tokenManager.issueToken();
                if (issueToken == null) {
                    // When signing fails, the untouched original request is sent and the method
                    // returns here, so the integrity header below is skipped too.
                    return chainImpl.proceed(request);
                }
                builder.addHeader("Authorization", "Bearer " + issueToken.token);
                PreferenceHelper.putString(AppContextHolder.get(), "ACCESS_TOKEN", issueToken.token);
                Context application = AppContextHolder.get();
                // Saving the new expiry lets later requests inside the window reuse this token
                // instead of signing another.
                PreferenceHelper.putLong(issueToken.expiredAt, application, "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String storedToken = PreferenceHelper.getString(AppContextHolder.get(), "ACCESS_TOKEN");
                // A missing stored token still produces a header, holding just "Bearer " with
                // nothing after it.
                builder.addHeader("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));
            }
        }
        String integrityToken = headers.get("X-INTEGRITY-TOKEN");
        if ((integrityToken == null || integrityToken.length() == 0) && isBaseEndpointRequest(request) && FeatureFlags.isPlayIntegrityEnabled()) {
            if (PreferenceHelper.getLong(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                AuthenticationToken authenticationToken;
                // runBlocking holds the OkHttp thread until FetchIntegrityToken finishes; an
                // interrupt is rethrown as InterruptedIOException so OkHttp sees an I/O failure of
                // the call.
                try { authenticationToken = (AuthenticationToken) kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        new FetchIntegrityToken(this.tokenManager, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                // Unlike the access-token branch, a null result only leaves this header off, and
                // the request still goes ahead.
                if (authenticationToken != null) {
                    builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + authenticationToken.token);
                    PreferenceHelper.putString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN", authenticationToken.token);
                    Context application = AppContextHolder.get();
                    PreferenceHelper.putLong(authenticationToken.expiredAt, application, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                String storedIntegrityToken = PreferenceHelper.getString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken == null ? "" : storedIntegrityToken));
            }
        }
        PreferenceHelper.getString(AppContextHolder.get(), "PURCHASE_TOKEN");
        builder.addHeader("X-PURCHASE-TOKEN", "<purchase-token>");
        // Only the built copy carries the added headers; the original request object is left as it
        // was.
        return chainImpl.proceed(builder.build());
    }
}
