/*
 * Holds a token string and its expiredAt long as a value: two instances are equal when both fields
 * match.
 */
package app.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationToken {
    public final String token;
    public final long expiredAt;

    public AuthenticationToken(String token, long expiredAt) {
        // A null token fails at construction, which is why hashCode can dereference it.
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.expiredAt = expiredAt;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AuthenticationToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, ((AuthenticationToken)object).token)) {
            return false;
        }
        return this.expiredAt == ((AuthenticationToken)object).expiredAt;
    }

    @Override
    public final int hashCode() {
        // Example: token "a" (hash 97) with expiredAt 5 gives 97 * 31 + 5 = 3012.
        return this.token.hashCode() * 31 + Long.hashCode(this.expiredAt);
    }

    @Override
    public final String toString() {
        return "AuthenticationToken(token=" + this.token + ", expiredAt=" + this.expiredAt + ")";
    }
}
