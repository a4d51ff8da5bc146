package app.lambdas;


/**
 * Describes a fling derived from an initial velocity: the distance it covers and how long it lasts.
 */
public final class FlingInfo {

    /** The initial velocity that drives the fling. */
    public final float initialVelocity;

    /** The total distance covered during the fling. */
    public final float distance;

    /** The estimated duration of the fling. */
    public final long duration;

    /**
     * Fields are stored as given; no range or sign check is made on velocity, distance or
     * duration.
     */
    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    /**
     * Uses Float.compare, so NaN equals NaN but 0.0f and -0.0f are unequal, which keeps equals
     * consistent with Float.hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingInfo)) return false;
        FlingInfo that = (FlingInfo) other;
        if (Float.compare(this.initialVelocity, that.initialVelocity) != 0) return false;
        if (Float.compare(this.distance, that.distance) != 0) return false;
        return this.duration == that.duration;
    }

    @Override
    public final int hashCode() {
        // Mixes all three fields, so objects equal under equals always hash alike.
        int hash = Float.hashCode(initialVelocity) * 31;
        hash = (Float.hashCode(distance) + hash) * 31;
        return Long.hashCode(duration) + hash;
    }

    @Override
    public final String toString() {
        return "FlingInfo(initialVelocity=" + initialVelocity
                + ", distance=" + distance
                + ", duration=" + duration + ")";
    }
}
