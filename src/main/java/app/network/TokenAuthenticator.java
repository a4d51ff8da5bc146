/*
 * Answers authentication challenges for OkHttp by building a retry with bearer tokens. It strips
 * the Bearer prefix from the access and integrity headers the failed request carried and compares
 * them with the tokens stored in preferences. If they differ, another call has already refreshed
 * them, and the request is resent with the stored values. If they match, it gives up after one
 * retry; otherwise it refreshes tokens through TokenManager and saves them under the keys
 * AuthInterceptor reads. Because the method is synchronized, concurrent challenges run one at a
 * time, and later ones find the tokens the first one stored.
 */
package app.network;

import kotlin.coroutines.EmptyCoroutineContext;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.data.model.AuthenticationToken;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import app.purchase.FeatureFlags;
import token.TokenStore;
import kotlin.text.StringsKt;

import java.util.Objects;

import ixvelio.app.remove.IxveLioApplication;

public final class TokenAuthenticator implements Authenticator {
    public final TokenManager tokenManager;

    public TokenAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws java.io.IOException {
        String sentToken;
        AuthenticationToken refreshedIntegrityToken;
        AuthenticationToken refreshedToken = null;
        String sentIntegrityToken;
        String authorizationHeader = response.request().headers().get("Authorization");
        if (authorizationHeader == null) {
            sentToken = null;
        } else {
            // removePrefix and then trim turn "Bearer abc" into "abc"; an absent header becomes ""
            // below, so it compares equal to an absent stored token, which also becomes "".
            sentToken = StringsKt.trim((CharSequence) StringsKt.removePrefix(authorizationHeader, "Bearer")).toString();
        }
        if (sentToken == null) {
            sentToken = "";
        }
        String integrityHeader = response.request().headers().get("X-INTEGRITY-TOKEN");
        if (integrityHeader == null) {
            sentIntegrityToken = null;
        } else {
            sentIntegrityToken = StringsKt.trim((CharSequence) StringsKt.removePrefix(integrityHeader, "Bearer")).toString();
        }
        if (sentIntegrityToken == null) {
            sentIntegrityToken = "";
        }
        IxveLioApplication ixveLioApplication = IxveLioApplication.Companion.getInstance();
        String storedToken = PreferenceHelper.getString(AppContextHolder.get(), "ACCESS_TOKEN");
        if (storedToken == null) {
            storedToken = "";
        }
        String storedIntegrityToken = PreferenceHelper.getString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN");
        if (storedIntegrityToken == null) {
            storedIntegrityToken = "";
        }
        // With the integrity flag off, only the access token is compared. For example, sent "abc"
        // and stored "abc" take the refresh path, while stored "xyz" resends with "xyz".
        if (Objects.equals(storedToken, sentToken)
                && (Objects.equals(storedIntegrityToken, sentIntegrityToken) || !FeatureFlags.isPlayIntegrityEnabled())) {
            // give up once the request has already been retried
            Response prior = response.priorResponse();
            // A first challenge has no prior response, so the count is 1 and it continues; a
            // challenge on the retried request has one prior, so the count is 2 and null returns
            // the 401 to the caller.
            int responseCount = 1;
            for (; prior != null; prior = prior.priorResponse()) {
                responseCount++;
            }
            if (responseCount > 1) {
                return null;
            }
            this.tokenManager.preferences.store.load();
            TokenManager tokenManager = this.tokenManager;
            TokenStore tokenStore = tokenManager.preferences;
            // The reference time is the TokenStore expiry when one exists, loading the store a
            // second time if the first read is null, and otherwise the system clock; it is
            // compared with the stored token expiries below.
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
            // The integrity token is refreshed only when the flag is on and the reference time has
            // reached its stored expiry; a null result is not stored and counts as not refreshed.
            if (FeatureFlags.isPlayIntegrityEnabled()
                    && currentTime >= PreferenceHelper.getLong(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")) {
                try { refreshedIntegrityToken = (AuthenticationToken) kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        new FetchIntegrityToken(this.tokenManager, null)); } catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
                if (refreshedIntegrityToken != null) {
                    PreferenceHelper.putString(AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN", refreshedIntegrityToken.token);
                    PreferenceHelper.putLong(refreshedIntegrityToken.expiredAt, AppContextHolder.get(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                refreshedIntegrityToken = null;
            }
            // The access token is always re-signed when integrity is off; when it is on, it is
            // re-signed only once the reference time reaches ACCESS_TOKEN_EXPIRED_AT.
            if (!FeatureFlags.isPlayIntegrityEnabled()
                    || currentTime >= PreferenceHelper.getLong(AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT")) {
                AuthenticationToken authenticationToken = this.tokenManager.issueToken();
                if (authenticationToken != null) {
                    PreferenceHelper.putString(AppContextHolder.get(), "ACCESS_TOKEN", authenticationToken.token);
                    PreferenceHelper.putLong(authenticationToken.expiredAt, AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT");
                    refreshedToken = authenticationToken;
                }
            }
            if (refreshedIntegrityToken == null && refreshedToken == null) {
                // When nothing was refreshed, an unchanged copy is retried once; the response
                // count check above stops a second round.
                return response.request().newBuilder().build();
            }
            Request.Builder builder = response.request().newBuilder();
            if (refreshedToken != null) {
                // The old header is removed before the new one is added, so the request carries a
                // single Authorization value and not both.
                builder.removeHeader("Authorization");
                builder.addHeader("Authorization", "Bearer " + refreshedToken.token);
            }
            if (refreshedIntegrityToken != null) {
                builder.removeHeader("X-INTEGRITY-TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + refreshedIntegrityToken.token);
            }
            return builder.build();
        } else {
            // the stored tokens differ from the ones sent, so retry with the stored ones
            Request.Builder builder = response.request().newBuilder();
            builder.removeHeader("Authorization");
            // An empty stored token gives the bare value "Bearer ".
            builder.addHeader("Authorization", "Bearer ".concat(storedToken));
            // The integrity header is replaced only while the flag is on; otherwise any value the
            // request carried stays.
            if (FeatureFlags.isPlayIntegrityEnabled()) {
                builder.removeHeader("X-INTEGRITY-TOKEN");
                builder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken));
            }
            return builder.build();
        }
    }
}
