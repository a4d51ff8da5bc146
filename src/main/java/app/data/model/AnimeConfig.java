/*
 * Gson-mapped settings holding a maximum dimension, set to 1280 by the constructor, and a nullable
 * video flag. equals, hashCode and toString work on these two values.
 */
package app.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AnimeConfig {
    @SerializedName(value="max_dimension")
    private final long maxDimension;
    @SerializedName(value="enable_video")
    private final Boolean isVideoEnabled;

    /**
     * The video flag is the only parameter; maxDimension is fixed here at 1280.
     */
    public AnimeConfig(Boolean videoEnabled) {
        this.maxDimension = 1280L;
        this.isVideoEnabled = videoEnabled;
    }

    public final long getMaxDimension() {
        return this.maxDimension;
    }

    public final Boolean isVideoEnabled() {
        return this.isVideoEnabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnimeConfig)) {
            return false;
        }
        if (this.maxDimension != ((AnimeConfig)object).maxDimension) {
            return false;
        }
        // areEqual counts two null flags as equal.
        return Intrinsics.areEqual(this.isVideoEnabled, ((AnimeConfig)object).isVideoEnabled);
    }

    @Override
    public final int hashCode() {
        // With maxDimension 1280, Long.hashCode gives 1280 and 1280 * 31 = 39680. A TRUE flag adds
        // 1231, giving 40911; a null flag adds 0.
        int n = Long.hashCode(this.maxDimension) * 31;
        Boolean bl = this.isVideoEnabled;
        int n2 = 0;
        if (bl != null) {
            n2 = bl.hashCode();
        }
        return n + n2;
    }

    @Override
    public final String toString() {
        return "AnimeConfig(maxDimension=" + this.maxDimension + ", isVideoEnabled=" + this.isVideoEnabled + ")";
    }
}
