package app.network;

import android.app.Application;
import android.content.Context;

import app.async.EmptyContext;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.data.model.AuthenticationToken;
import app.http.HttpHeaders;
import app.http.HttpInterceptor;
import app.http.HttpRequest;
import app.http.HttpRequestBuilder;
import app.http.HttpResponse;
import app.http.InterceptorChain;
import app.http.internal.InterceptorChainImpl;
import app.purchase.FeatureFlags;
import app.text.StringExtensions;

import java.util.Calendar;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class AuthInterceptor implements HttpInterceptor {
    public final Context context;
    public final TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager, Application context) {
        this.tokenManager = tokenManager;
        this.context = context;
    }

    public final boolean isBaseEndpointRequest(HttpRequest request) {
        String url = request.url.toUrl().toString();
        String baseEndpoint = this.context.getString(R.string.base_endpoint);
        return StringExtensions.contains(url, baseEndpoint, false);
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) {
        InterceptorChainImpl chainImpl = (InterceptorChainImpl) chain;
        HttpRequest request = chainImpl.request;
        HttpRequestBuilder builder = request.newBuilder();
        HttpHeaders headers = request.headers;
        String authorization = headers.get("Authorization");
        if ((authorization == null || authorization.length() == 0) && isBaseEndpointRequest(request)) {
            // refresh the access token when it expires within a minute
            if (PreferenceHelper.getLong(AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                AuthenticationToken issueToken = this.tokenManager.issueToken();
                if (issueToken == null) {
                    return chainImpl.proceed(request);
                }
                builder.addHeader("Authorization", "Bearer " + issueToken.token);
                PreferenceHelper.putString(AppContextHolder.get(), "ACCESS_TOKEN", issueToken.token);
                IxveLioApplication application = AppContextHolder.get();
                PreferenceHelper.putLong(issueToken.expiredAt, application, "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String storedToken = PreferenceHelper.getString(AppContextHolder.get(), "ACCESS_TOKEN");
                builder.addHeader("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));
            }
        }
        String integrityToken = headers.get("X-INTEGRITY-TOKEN");
        if ((integrityToken == null || integrityToken.length() == 0) && isBaseEndpointRequest(request) && FeatureFlags.isEnabled()) {
            if (PreferenceHelper.getLong(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                AuthenticationToken authenticationToken = (AuthenticationToken) com.bumptech.glide.d_2.Z1(EmptyContext.INSTANCE,
                        new FetchIntegrityToken(this.tokenManager, null));
                if (authenticationToken != null) {
                    builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + authenticationToken.token);
                    PreferenceHelper.putString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN", authenticationToken.token);
                    IxveLioApplication application = AppContextHolder.get();
                    PreferenceHelper.putLong(authenticationToken.expiredAt, application, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                String storedIntegrityToken = PreferenceHelper.getString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken == null ? "" : storedIntegrityToken));
            }
        }
        PreferenceHelper.getString(AppContextHolder.get(), "PURCHASE_TOKEN");
        builder.addHeader("X-PURCHASE-TOKEN", "<purchase-token>");
        return chainImpl.proceed(builder.build());
    }
}
