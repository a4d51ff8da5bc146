/*
 * Pairs a nullable Effect with a required nResult string; equals, hashCode and toString work on
 * both fields.
 */
package app.data.model;

import ixvelio.app.remove.data.Effect;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeContext {
    public final Effect effect;
    public final String nResult;

    public AnimeContext(Effect effect, String nResult) {
        // A null nResult fails here, so hashCode can call nResult.hashCode() without a check.
        // effect may stay null.
        Intrinsics.checkNotNullParameter(nResult, "nResult");
        this.effect = effect;
        this.nResult = nResult;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnimeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.effect, ((AnimeContext)object).effect)) {
            return false;
        }
        return Intrinsics.areEqual(this.nResult, ((AnimeContext)object).nResult);
    }

    @Override
    public final int hashCode() {
        Effect effect = this.effect;
        // Example: a null effect and nResult "a" give 0 * 31 + 97 = 97.
        int n = (effect == null ? 0 : effect.hashCode()) * 31;
        return this.nResult.hashCode() + n;
    }

    @Override
    public final String toString() {
        return "AnimeContext(effect=" + this.effect + ", nResult=" + this.nResult + ")";
    }
}
