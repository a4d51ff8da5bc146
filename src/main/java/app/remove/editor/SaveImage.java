/*
 * Value type that carries an ImageQuality. Two instances are equal when they hold the same quality
 * object, and the hash and text come from that quality.
 */
package app.remove.editor;

import session.AppSessionFlags;

public final class SaveImage extends AppSessionFlags {
    public final ImageQuality quality;

    public SaveImage(ImageQuality quality) {
        super();
        this.quality = quality;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Quality is compared by reference, matching its use as a constant such as
        // ImageQuality.BEST.
        return (other instanceof SaveImage) && this.quality == ((SaveImage) other).quality;
    }

    @Override
    public int hashCode() {
        // If quality is null this throws a NullPointerException, while equals and toString still
        // work.
        return this.quality.hashCode();
    }

    @Override
    public String toString() {
        return "SaveImage(quality=" + this.quality + ")";
    }
}
