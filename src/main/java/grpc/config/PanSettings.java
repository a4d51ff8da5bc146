/*
 * Immutable result of buildSettings: a scale, an optional absolute or scaled pan point, two flags,
 * optional size overrides and an enabled switch.
 */
package grpc.config;

import com.otaliastudios.zoom.AbsolutePoint;
import com.otaliastudios.zoom.ScaledPoint;

public final class PanSettings {
    public final boolean enabled;
    public final boolean flagE;
    public final boolean flagF;
    public final boolean hasPan;
    /**
     * Derived as true when either point is non-null; it is separate from hasPan, which the caller
     * passes in and the constructor never checks.
     */
    public final boolean hasPanOrScaledPan;

    public final Float heightOverride;
    public final Float widthOverride;

    public final AbsolutePoint pan;
    public final ScaledPoint scaledPan;

    public final float scale;

    public PanSettings(
            float scale,
            boolean hasPan,
            AbsolutePoint pan,
            ScaledPoint scalePan,
            boolean flagE,
            boolean flagF,
            Float widthOverride,
            Float heightOverride,
            boolean enabled) {
        this.scale = scale;
        this.hasPan = hasPan;
        this.pan = pan;
        this.scaledPan = scalePan;
        this.flagE = flagE;
        this.flagF = flagF;
        this.widthOverride = widthOverride;
        this.heightOverride = heightOverride;
        this.enabled = enabled;

        // pan and scaledPan are mutually exclusive
        if (pan != null && scalePan != null) {
            throw new IllegalStateException("Can only use either pan or scaledPan");
        }

        this.hasPanOrScaledPan = pan != null || scalePan != null;
    }
}
