package app.network;

import app.async.EmptyContext;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.data.model.AuthenticationToken;
import app.http.HttpAuthenticator;
import app.http.HttpRequest;
import app.http.HttpRequestBuilder;
import app.http.HttpResponse;
import app.http.HttpRoute;
import app.purchase.FeatureFlags;
import token.TokenStore;
import app.text.StringExtensions;

import java.util.Objects;

import ixvelio.app.remove.IxveLioApplication;

public final class TokenAuthenticator implements HttpAuthenticator {
    public final TokenManager tokenManager;

    public TokenAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public synchronized HttpRequest authenticate(HttpRoute route, HttpResponse response) {
        String sentToken;
        AuthenticationToken refreshedIntegrityToken;
        AuthenticationToken refreshedToken = null;
        String sentIntegrityToken;
        String authorizationHeader = response.request.headers.get("Authorization");
        if (authorizationHeader == null) {
            sentToken = null;
        } else {
            sentToken = StringExtensions.trim(StringExtensions.stripPrefix(authorizationHeader, "Bearer")).toString();
        }
        if (sentToken == null) {
            sentToken = "";
        }
        String integrityHeader = response.request.headers.get("X-INTEGRITY-TOKEN");
        if (integrityHeader == null) {
            sentIntegrityToken = null;
        } else {
            sentIntegrityToken = StringExtensions.trim(StringExtensions.stripPrefix(integrityHeader, "Bearer")).toString();
        }
        if (sentIntegrityToken == null) {
            sentIntegrityToken = "";
        }
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        String storedToken = PreferenceHelper.getString(AppContextHolder.get(), "ACCESS_TOKEN");
        if (storedToken == null) {
            storedToken = "";
        }
        String storedIntegrityToken = PreferenceHelper.getString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN");
        if (storedIntegrityToken == null) {
            storedIntegrityToken = "";
        }
        if (Objects.equals(storedToken, sentToken)
                && (Objects.equals(storedIntegrityToken, sentIntegrityToken) || !FeatureFlags.isEnabled())) {
            // give up once the request has already been retried
            HttpResponse prior = response.priorResponse;
            int responseCount = 1;
            for (; prior != null; prior = prior.priorResponse) {
                responseCount++;
            }
            if (responseCount > 1) {
                return null;
            }
            this.tokenManager.preferences.store.load();
            TokenManager tokenManager = this.tokenManager;
            TokenStore tokenStore = tokenManager.preferences;
            Long expiry = tokenStore.getExpiry();
            long currentTime;
            if (expiry == null) {
                tokenManager.preferences.store.load();
                Long expiry2 = tokenStore.getExpiry();
                if (expiry2 != null) {
                    currentTime = expiry2;
                } else {
                    currentTime = System.currentTimeMillis();
                }
            } else {
                currentTime = expiry;
            }
            if (FeatureFlags.isEnabled()
                    && currentTime >= PreferenceHelper.getLong(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")) {
                refreshedIntegrityToken = (AuthenticationToken) com.bumptech.glide.d_2.Z1(EmptyContext.INSTANCE,
                        new FetchIntegrityToken(this.tokenManager, null));
                if (refreshedIntegrityToken != null) {
                    PreferenceHelper.putString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN", refreshedIntegrityToken.token);
                    PreferenceHelper.putLong(refreshedIntegrityToken.expiredAt, AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                refreshedIntegrityToken = null;
            }
            if (!FeatureFlags.isEnabled()
                    || currentTime >= PreferenceHelper.getLong(AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT")) {
                AuthenticationToken authenticationToken = this.tokenManager.issueToken();
                if (authenticationToken != null) {
                    PreferenceHelper.putString(AppContextHolder.get(), "ACCESS_TOKEN", authenticationToken.token);
                    PreferenceHelper.putLong(authenticationToken.expiredAt, AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT");
                    refreshedToken = authenticationToken;
                }
            }
            if (refreshedIntegrityToken == null && refreshedToken == null) {
                return response.request.newBuilder().build();
            }
            HttpRequestBuilder builder = response.request.newBuilder();
            if (refreshedToken != null) {
                builder.headers.removeAll("Authorization");
                builder.addHeader("Authorization", "Bearer " + refreshedToken.token);
            }
            if (refreshedIntegrityToken != null) {
                builder.headers.removeAll("X-INTEGRITY-TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + refreshedIntegrityToken.token);
            }
            return builder.build();
        } else {
            // the stored tokens differ from the ones sent, so retry with the stored ones
            HttpRequestBuilder builder = response.request.newBuilder();
            builder.headers.removeAll("Authorization");
            builder.addHeader("Authorization", "Bearer ".concat(storedToken));
            if (FeatureFlags.isEnabled()) {
                builder.headers.removeAll("X-INTEGRITY-TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken));
            }
            return builder.build();
        }
    }
}
