package app.ui.theme;

import a1.t_2;

import androidx.compose.material3.r0_2;
import androidx.compose.material3.w1;
import androidx.compose.material3.x_2;
import androidx.compose.material3.z_2;

import c0.f_2;

import dk.n_2;

import compose.applier.b2_2;
import compose.applier.d0_2;
import compose.applier.m_2;

import oc.l_2;

public abstract class ButtonStyles {

    public static final x_2 primaryButtonColors;
    public static final x_2 secondaryButtonColors;
    static {
        // Both color sets share the blue first argument and the base color, differing only in
        // later slots.
        long blueColor = ThemeColors.blue;
        long baseColor = t_2.c;
        // The trailing int is passed unchanged to both sets; keep the two calls in step.
        primaryButtonColors = z_2.b(blueColor, baseColor, baseColor, ThemeColors.navy, baseColor, ThemeColors.navy, 536748028);
        secondaryButtonColors = z_2.b(blueColor, baseColor, t_2.b, baseColor, t_2.b, baseColor, 536748028);
    }

    public static final void PlanButtonBox(final boolean usePrimaryColors, final n_2 content, m_2 $composer, final int changed) {
        l_2.k(content, "content");
        d0_2 o = (d0_2) $composer;
        o.b0(1037241873);
        int dirty;
        // If bits 14 of changed are clear, the flag is compared again and gets 4 if it differed or
        // 2 if it did not.
        if ((changed & 14) == 0) {
            dirty = (o.g(usePrimaryColors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same for content in bits 112: 32 if it changed, 16 if it did not.
        if ((changed & 112) == 0) {
            dirty |= o.h(content) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirty & 91) == 18 && o.C()) {
            o.V();
        } else {
            float f = 4;
            // Equal 4-unit horizontal padding, zero on the other axis, with 17 picking which
            // values are given.
            w1 paddingValues = new w1(f_2.a(f), f_2.a(f), f_2.a(0), 17);
            // Shifting dirty left by 6 moves the content bits into the slot the callee expects;
            // 384 is always set.
            r0_2.a(usePrimaryColors ? primaryButtonColors : secondaryButtonColors, paddingValues, Typography.typography, content, o, (dirty << 6) & 7168 | 384, 0);
        }
        b2_2 w = o.w();
        if (w != null) {
            // Stores a restart callback with the same arguments so the block can be recomposed
            // alone.
            w.d = new FilterItem(usePrimaryColors, content, changed);
        }
    }
}
