package app.lambdas;


/**
 * Holds the coefficients used to scale velocity and distance during a fling animation.
 */
public final class FlingResult {

    /** Distance coefficient read from the sampled spline. */
    public final float distanceCoefficient;

    /** Velocity coefficient, the slope of the sampled spline. */
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    // FlingResult.equals compares all fields
    @Override
    public final boolean equals(Object o) {
        // An identical reference skips the field checks and returns true at once.
        if (this != o) {
            if (!(o instanceof FlingResult)) {
                return false;
            }
            FlingResult other = (FlingResult) o;
            // Float.compare rather than == makes NaN fields compare equal and separates 0.0f from
            // -0.0f, matching Float.hashCode.
            if (Float.compare(this.distanceCoefficient, other.distanceCoefficient) != 0
                    || Float.compare(this.velocityCoefficient, other.velocityCoefficient) != 0) {
                return false;
            }
        }
        return true;
    }

    // FlingResult.hashCode hashes all fields
    @Override
    public final int hashCode() {
        // Distance is weighted by 31 so swapped coefficients usually hash differently, e.g. (1, 2)
        // versus (2, 1).
        return Float.hashCode(this.velocityCoefficient) + Float.hashCode(this.distanceCoefficient) * 31;
    }

    // FlingResult.toString formats all fields
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return sb.append(this.velocityCoefficient).append(')').toString();
    }
}
