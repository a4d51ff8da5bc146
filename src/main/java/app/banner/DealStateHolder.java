/*
 * Wraps one TokenStore, which is set once by the constructor and exposed as the final field flow.
 */
package app.banner;

import token.TokenStore;

public final class DealStateHolder {
    public final TokenStore flow;

    public DealStateHolder(TokenStore tokenStore) {
        this.flow = tokenStore;
    }
}
