package grpc.config;

import pan.PanState;
import pan.ScaledPanState;

/**
 * Mutable holder filled by the callback in GrpcSupport.buildSettings and then copied into
 * PanSettings.
 */
public final class SettingsBuilder {
   public float scale;

   public Float widthOverride;
   public Float heightOverride;

   public PanState pan;
   public ScaledPanState scaledPan;

   public boolean enabled;

   public boolean flagE;
   public boolean flagF;
   public boolean hasPan;
}
