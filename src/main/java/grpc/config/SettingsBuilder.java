/*
 * Mutable holder that buildSettings seeds, hands to the callback and then copies field by field
 * into PanSettings.
 */
package grpc.config;

import com.otaliastudios.zoom.AbsolutePoint;
import com.otaliastudios.zoom.ScaledPoint;

public final class SettingsBuilder {
   public float scale;

   public Float widthOverride;
   public Float heightOverride;

   public AbsolutePoint pan;
   public ScaledPoint scaledPan;

   public boolean enabled;

   public boolean flagE;
   public boolean flagF;
   public boolean hasPan;
}
