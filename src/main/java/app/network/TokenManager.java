package app.network;

import android.app.Application;
import android.content.Context;

import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.data.model.AuthenticationToken;
import timber.log.Timber;
import app.purchase.FeatureFlags;
import token.TokenStore;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

/**
 * Signs the short-lived HS256 JWTs used as access tokens. issueToken takes its base time from the
 * TokenStore expiry, loading the store first if that expiry is empty, and falls back to the system
 * clock. It adds the remotely configured lifetime in minutes and fills platform, version and
 * purchase claims through addClaims. It then signs with the api_key string resource and returns
 * the compact token with its expiry. Any exception is logged and yields null; AuthInterceptor and
 * TokenAuthenticator store the result.
 */
public final class TokenManager {
    public final Context context;
    public final TokenStore preferences;
    public final TokenFetcher tokenFetcher;
    public final AnalyticsTracker analyticsTracker;

    public TokenManager(TokenStore preferences, Application context, TokenFetcher tokenFetcher, AnalyticsTracker analyticsTracker) {
        this.preferences = preferences;
        this.context = context;
        this.tokenFetcher = tokenFetcher;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * All claim values come from preferences; a missing string becomes "", so every claim is
     * always present in the token.
     */
    public static void addClaims(JwtBuilder jwtBuilder) {
        boolean isPremium = PreferenceHelper.isPremium();
        IxveLioApplication ixveLioApplication = IxveLioApplication.Companion.getInstance();
        boolean isLifetime = Boolean.TRUE.equals(PreferenceHelper.getBoolean(AppContextHolder.get(), "IS_LIFETIME", false));
        String productId = PreferenceHelper.getString(AppContextHolder.get(), "PRODUCT_ID");
        String empty = "";
        if (productId == null) {
            productId = "";
        }
        String subscriptionProductId = null;
        // a lifetime purchase is sent as product_id, anything else as subscription_id
        if (!isLifetime) {
            productId = null;
        }
        if (productId == null) {
            productId = "";
        }
        String storedProductId = PreferenceHelper.getString(AppContextHolder.get(), "PRODUCT_ID");
        if (storedProductId == null) {
            storedProductId = "";
        }
        if (!isLifetime) {
            // For example, a lifetime purchase with PRODUCT_ID "p1" gives product_id "p1" and
            // subscription_id "", while a non-lifetime one gives product_id "" and subscription_id
            // "p1".
            subscriptionProductId = storedProductId;
        }
        String subscriptionId = subscriptionProductId == null ? "" : subscriptionProductId;
        String storedOrderId = PreferenceHelper.getString(AppContextHolder.get(), "ORDER_ID");
        String orderId = storedOrderId != null ? storedOrderId : empty;
        jwtBuilder.claim("is_premium", Boolean.valueOf(isPremium));
        jwtBuilder.claim("product_id", productId);
        jwtBuilder.claim("subscription_id", subscriptionId);
        jwtBuilder.claim("order_id", orderId);
    }

    public final AuthenticationToken issueToken() {
        long millisPerMinute;
        TokenStore tokenStore = this.preferences;
        try {
            if (tokenStore.getExpiry() == null) {
                tokenStore.store.load();
            }
            Long expiry = tokenStore.getExpiry();
            long currentTimeMillis = expiry == null ? System.currentTimeMillis() : expiry.longValue();
            FeatureFlags featureFlags = FeatureFlags.INSTANCE;
            Integer jwtDurationInMinutes = FeatureFlags.getFetchConfig().getJwtDurationInMinutes();
            // Falls back to 5 minutes when the fetched config leaves the duration unset.
            int durationInMinutes = jwtDurationInMinutes == null ? 5 : jwtDurationInMinutes.intValue();
            millisPerMinute = 60000;
            // millisPerMinute is a long, so the product is computed in long arithmetic; for
            // example, a base of 1 000 000 plus 5 × 60000 gives 1 300 000.
            long expiresAt = currentTimeMillis + durationInMinutes * millisPerMinute;
            JwtBuilder subject = Jwts.builder().setSubject("ignore");
            subject.claim("platform", "android");
            String version = "5.6.1";
            subject.claim("version", version);
            addClaims(subject);
            // The returned expiresAt is what callers store as ACCESS_TOKEN_EXPIRED_AT, so the
            // stored expiry and the token's exp claim come from the same value.
            String compact = subject.setExpiration(new Date(expiresAt)).signWith(SignatureAlgorithm.HS256, this.context.getString(R.string.api_key)).compact();
            return new AuthenticationToken(compact, expiresAt);
        } catch (Exception e) {
            Timber.Forest.e(e);
            return null;
        }
    }
}
