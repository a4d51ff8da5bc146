/*
 * Supplies a Material 3 theme wrapper for plan buttons: two color schemes built once at class load
 * and a composable that picks one by a boolean and themes its content with it, fixed shapes and
 * Typography.typography. PlanButtonBox follows Compose's restart-group protocol so it can skip or
 * re-run on its own.
 */
package app.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ButtonStyles {

    public static final ColorScheme primaryButtonColors;
    public static final ColorScheme secondaryButtonColors;
    static {
        long blueColor = ThemeColors.blue;
        long baseColor = ComposeInterop.white();
        // Both schemes start from ThemeColors.blue and the same base color; primary then uses navy
        // in two later slots where secondary uses ComposeInterop.black().
        primaryButtonColors = ComposeInterop.lightColorScheme(blueColor, baseColor, baseColor, ThemeColors.navy, baseColor, ThemeColors.navy);
        secondaryButtonColors = ComposeInterop.lightColorScheme(blueColor, baseColor, ComposeInterop.black(), baseColor, ComposeInterop.black(), baseColor);
    }

    public static final void PlanButtonBox(final boolean usePrimaryColors, final Function2<? super Composer, ? super Integer, Unit> content, Composer $composer, final int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer o = $composer;
        o = o.startRestartGroup(1037241873);
        int dirty;
        if ((changed & 14) == 0) {
            // Each parameter gets a 3-bit slot in changed, where 4 marks it changed and 2 the
            // same. Example: both unchanged gives 2 | 16 = 18 and 18 & 91 = 18, so it skips; a new
            // usePrimaryColors gives 4 | 16 = 20 and 20 & 91 = 16, so it recomposes.
            dirty = (o.changed(usePrimaryColors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= o.changedInstance(content) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirty & 91) == 18 && o.getSkipping()) {
            o.skipToGroupEnd();
        } else {
            float f = 4;
            // Small and medium corners round by 4 dp, large ones are square; extra small and extra
            // large keep Material's defaults.
            Shapes paddingValues = new Shapes(ShapeDefaults.INSTANCE.getExtraSmall(), ComposeInterop.roundedCornerShape(f), ComposeInterop.roundedCornerShape(f), ComposeInterop.roundedCornerShape(0), ShapeDefaults.INSTANCE.getExtraLarge());
            // Shifting dirty left by 6 moves content's flags from bits 4 to 6 into bits 10 to 12,
            // the slot MaterialTheme reads for its fourth parameter.
            MaterialThemeKt.MaterialTheme(usePrimaryColors ? primaryButtonColors : secondaryButtonColors, paddingValues, Typography.typography, content, o, (dirty << 6) & 7168 | 384, 0);
        }
        ScopeUpdateScope w = o.endRestartGroup();
        if (w != null) {
            w.updateScope((composer, force) -> {
                PlanButtonBox(usePrimaryColors, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
