package app.lambdas;


/**
 * Builds and holds a sampled spline easing curve (101 points).
 * The easing formula used is:
 *   x = 3*(1-t)^2 * t * c1 + 3*(1-t) * t^2 * c2 + t^3
 * With c1 = 0.175, c2 = 0.35, evaluated iteratively until converging within epsilon 1e-5.
 */
public abstract class SplineEasing {

    /**
     * Index i holds the curve's y value at x = i / 100, so index 0 is 0 and index 100 is 1.
     */
    public static final float[] splineValues = new float[101];

    static {
        float[] inverseValues = new float[101];
        float start = 0.0f;
        // Lower bounds are kept across iterations: progress only grows, so the previous match
        // stays a valid lower bound, while the upper bound resets to 1.
        float start2 = 0.0f;

        for (int i = 0; i < 100; i++) {
            float progress = (float) i / 100;
            float end = 1.0f;
            float midPoint;
            float oneMinusMid;
            float c1Factor;
            float cubicSqFactor;

            // Bisect for the curve parameter whose x value matches progress
            while (true) {
                midPoint = (end - start) / 2.0f + start;
                oneMinusMid = 1.0f - midPoint;
                c1Factor = midPoint * 3.0f * oneMinusMid;
                cubicSqFactor = midPoint * midPoint * midPoint;
                float testResult = (midPoint * 0.35000002f + oneMinusMid * 0.175f) * c1Factor + cubicSqFactor;
                // Exits once the curve's x value is within 1e-5 of progress; bisection halves the
                // interval each pass.
                if (Math.abs(testResult - progress) < 1e-05) {
                    break;
                }
                if (testResult > progress) {
                    end = midPoint;
                } else {
                    start = midPoint;
                }
            }
            // The y curve weights its control points with 0.5 and 1.0 instead of 0.175 and 0.35.
            splineValues[i] = (oneMinusMid * 0.5f + midPoint) * c1Factor + cubicSqFactor;

            float end2 = 1.0f;
            float midPoint2;
            float oneMinusMid2;
            float c1Factor2;
            float cubicSqFactor2;

            // Same bisection for the inverse mapping
            while (true) {
                midPoint2 = (end2 - start2) / 2.0f + start2;
                oneMinusMid2 = 1.0f - midPoint2;
                c1Factor2 = midPoint2 * 3.0f * oneMinusMid2;
                cubicSqFactor2 = midPoint2 * midPoint2 * midPoint2;
                // Here the roles swap: bisection solves on the y curve and the x curve is read at
                // the result.
                float testResult2 = (oneMinusMid2 * 0.5f + midPoint2) * c1Factor2 + cubicSqFactor2;
                if (Math.abs(testResult2 - progress) < 1e-05) {
                    break;
                }
                if (testResult2 > progress) {
                    end2 = midPoint2;
                } else {
                    start2 = midPoint2;
                }
            }
            inverseValues[i] = (midPoint2 * 0.35000002f + oneMinusMid2 * 0.175f) * c1Factor2 + cubicSqFactor2;
        }
        // y value at last point = 1
        inverseValues[100] = 1.0f;
        // The loop stops at index 99, so the end point is set directly.
        splineValues[100] = 1.0f;
    }

    /**
     * Looks up the spline easing coefficients for a given fraction (0..1).
     *
     * @param fraction The percentage of the animation that has elapsed.
     * @return A {@link FlingResult} computed with interpolation coefficients.
     */
    public static FlingResult flingCoefficients(float fraction) {
        int numSegments = 100;
        // Example: fraction 0.257 gives index 25, so the segment runs from 0.25 to 0.26 and the
        // slope is (splineValues[26] - splineValues[25]) / 0.01.
        int lowerIndex = (int) (numSegments * fraction);
        float velocityCoeff = 0.0f;
        float distanceCoeff = 1.0f;

        // A fraction of 1 or more skips the lookup and returns distance 1 with velocity 0;
        // fractions are expected in 0..1 so both indexes stay inside the 101 samples.
        if (lowerIndex < numSegments) {
            float lowerFraction = lowerIndex / 100.0f;
            int upperIndex = lowerIndex + 1;
            float upperFraction = upperIndex / 100.0f;
            float lowerValue = splineValues[lowerIndex];
            float upperValue = splineValues[upperIndex];

            velocityCoeff = (upperValue - lowerValue) / (upperFraction - lowerFraction);
            // The distance coefficient is derived from the lower sample and the segment slope at
            // this fraction.
            distanceCoeff = (fraction - lowerFraction) * velocityCoeff + lowerValue;
        }

        return new FlingResult(distanceCoeff, velocityCoeff);
    }
}
