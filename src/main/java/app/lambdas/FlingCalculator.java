package app.lambdas;

import androidx.compose.ui.unit.Density;

/**
 * Calculates the fling animation trajectory -- distance covered and duration --
 * given an initial velocity and touch resistance.
 */
public final class FlingCalculator {

    public final float physicalCoefficient;
    public final float touchResistance;

    public FlingCalculator(float touchResistance, Density density) {
        this.touchResistance = touchResistance;
        float densityValue = density.getDensity();
        // physical coefficient scaled by the screen density
        this.physicalCoefficient = densityValue * 386.0878f * 160.0f * 0.84f;
    }

    /**
     * Given the initial velocity, returns the fling info: distance traveled and estimated duration.
     *
     * @param initialVelocity The starting velocity.
     * @return A {@link FlingInfo} object containing the distance and duration.
     */
    public final FlingInfo flingInfo(float initialVelocity) {
        // Only the magnitude of the velocity matters, so a negative velocity gives the same
        // distance and duration as its positive value.
        double decelRate = computeDeceleration(initialVelocity);

        float constant = FlingConstants.decelerationRate;
        double factor = constant / (constant - 1.0d);
        double distance = Math.exp(factor * decelRate) * (physicalCoefficient * touchResistance);

        // Duration is in milliseconds: a deceleration value of 0 gives exp(0) * 1000 = 1000 ms.
        long duration = (long) (Math.exp(decelRate / (FlingConstants.decelerationRate - 1.0d)) * 1000.0d);

        return new FlingInfo(initialVelocity, (float) distance, duration);
    }

    public final double computeDeceleration(float velocity) {
        float[] splineValues = SplineEasing.splineValues;
        // When |velocity| * 0.35 equals touchResistance * physicalCoefficient the log is 0; a zero
        // velocity gives log(0), negative infinity.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / (touchResistance * physicalCoefficient));
    }
}
