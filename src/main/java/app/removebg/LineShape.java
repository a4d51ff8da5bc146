/*
 * Brush shape for a straight segment from a start point to an end point, compared by value over
 * all four coordinates.
 */
package app.removebg;

public final class LineShape extends BrushShape {
    public final float startX;

    public final float startY;

    public final float endX;

    public final float endY;

    public LineShape(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineShape)) {
            return false;
        }
        final LineShape castedOther = ((LineShape) (other));
        // Float.compare makes NaN equal to NaN and separates 0.0 from -0.0, which matches
        // Float.hashCode and keeps equal lines at equal hashes.
        if (Float.compare(this.startX, castedOther.startX) != 0) {
            return false;
        }
        if (Float.compare(this.startY, castedOther.startY) != 0) {
            return false;
        }
        if (Float.compare(this.endX, castedOther.endX) != 0) {
            return false;
        }
        return Float.compare(this.endY, castedOther.endY) == 0;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order startX, startY, endX, endY with the 31 multiplier, so
        // swapping start and end gives a different hash and, by equals, a different line.
        int result = Float.hashCode(this.startX) * 31;
        result = (result + Float.hashCode(this.startY)) * 31;
        result = (result + Float.hashCode(this.endX)) * 31;
        return Float.hashCode(this.endY) + result;
    }

    @Override
    public String toString() {
        return (((((("Line(startX=" + this.startX) + ", startY=") + this.startY) + ", endX=") + this.endX) + ", endY=") + this.endY + ')';
    }
}
