package app.lambdas;

/**
 * Constants of the fling model that {@link FlingCalculator} follows (the Android scroller's spline
 * fling): the deceleration exponent is ln(0.78) / ln(0.9).
 */
public final class FlingConstants {

    public static final float decelerationRate = (float) (Math.log(0.78d) / Math.log(0.9d));

    private FlingConstants() {
    }
}
