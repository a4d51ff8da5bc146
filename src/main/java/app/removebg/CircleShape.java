/*
 * Brush shape for a circle given by a start point and a radius, with value equality over those
 * three floats.
 */
package app.removebg;

public final class CircleShape extends BrushShape {
    public final float startX;

    public final float startY;

    public final float radius;

    public CircleShape(float startX, float startY, float radius) {
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CircleShape)) {
            return false;
        }
        final CircleShape castedOther = ((CircleShape) (other));
        // Float.compare is used rather than ==, so NaN coordinates equal each other while 0.0 and
        // -0.0 differ, which keeps equals in step with Float.hashCode.
        if (Float.compare(this.startX, castedOther.startX) != 0) {
            return false;
        }
        if (Float.compare(this.startY, castedOther.startY) != 0) {
            return false;
        }
        return Float.compare(this.radius, castedOther.radius) == 0;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combine: startX, then startY, then radius.
        int result = Float.hashCode(this.startX) * 31;
        result = (result + Float.hashCode(this.startY)) * 31;
        return Float.hashCode(this.radius) + result;
    }

    @Override
    public String toString() {
        return ((((("Point(startX=" + this.startX) + ", startY=") + this.startY) + ", radius=") + this.radius) + ')';
    }
}
