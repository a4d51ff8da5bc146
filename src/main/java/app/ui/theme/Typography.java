package app.ui.theme;

import androidx.compose.material3.e3_2;

import kk.g0_2;

import og.m_2;

import ixvelio.app.remove.R;

import u1.a0_2;

import z1.d0_2;
import z1.q_2;
import z1.v_2;

public abstract class Typography {

    public static final e3_2 typography;
    static {

        // Light weight is listed twice; the duplicate entry is harmless but keeps the list at
        // eight.
        v_2 fontFamily = new v_2(fk.a_2.z0(new q_2[] {g0_2.e(R.font.inter_light, d0_2.f), g0_2.e(R.font.inter_regular, d0_2.g), g0_2.e(R.font.inter_light, d0_2.f), g0_2.e(R.font.inter_medium, d0_2.h), g0_2.e(R.font.inter_bold, d0_2.j), g0_2.e(R.font.inter_semi_bold, d0_2.i), g0_2.e(R.font.inter_extra_bold, d0_2.k), g0_2.e(R.font.inter_extra_light, d0_2.e)}));

        // Only displayLarge has negative tracking (-0.25); the others at this level use zero.
        a0_2 displayLarge = new a0_2(m_2.Z(57), d0_2.i, fontFamily, m_2.Y(-0.25), m_2.Z(64), null, null, 16645977);
        a0_2 displayMedium = new a0_2(m_2.Z(45), d0_2.i, fontFamily, m_2.Z(0), m_2.Z(52), null, null, 16645977);
        a0_2 displaySmall = new a0_2(m_2.Z(36), d0_2.i, fontFamily, m_2.Z(0), m_2.Z(44), null, null, 16645977);
        a0_2 headlineLarge = new a0_2(m_2.Z(32), d0_2.i, fontFamily, m_2.Z(0), m_2.Z(40), null, null, 16645977);
        a0_2 headlineMedium = new a0_2(m_2.Z(28), d0_2.i, fontFamily, m_2.Z(0), m_2.Z(36), null, null, 16645977);
        a0_2 headlineSmall = new a0_2(m_2.Z(24), d0_2.i, fontFamily, m_2.Z(0), m_2.Z(32), null, null, 16645977);

        // Title and body sizes pair a font size with a line height 4 to 8 larger, e.g. 16 with 24.
        a0_2 titleLarge = new a0_2(m_2.Z(20), d0_2.j, fontFamily, m_2.Z(0), m_2.Z(28), null, null, 16645977);
        a0_2 titleMedium = new a0_2(m_2.Z(16), d0_2.j, fontFamily, m_2.Y(0.1), m_2.Z(24), null, null, 16645977);
        a0_2 titleSmall = new a0_2(m_2.Z(14), d0_2.h, fontFamily, m_2.Y(0.1), m_2.Z(20), null, null, 16645977);

        a0_2 bodyLarge = new a0_2(m_2.Z(16), d0_2.g, fontFamily, m_2.Y(0.5), m_2.Z(24), null, null, 16645977);
        a0_2 bodyMedium = new a0_2(m_2.Z(14), d0_2.g, fontFamily, m_2.Y(0.25), m_2.Z(20), null, null, 16645977);
        a0_2 bodySmall = new a0_2(m_2.Z(12), d0_2.g, fontFamily, m_2.Y(0.4), m_2.Z(16), null, null, 16645977);

        a0_2 labelLarge = new a0_2(m_2.Z(14), d0_2.h, fontFamily, m_2.Y(0.1), m_2.Z(20), null, null, 16645977);
        a0_2 labelMedium = new a0_2(m_2.Z(12), d0_2.h, fontFamily, m_2.Y(0.5), m_2.Z(16), null, null, 16645977);
        a0_2 labelSmall = new a0_2(m_2.Z(10), d0_2.h, fontFamily, m_2.Z(0), m_2.Z(16), null, null, 16645977);

        // Styles must be passed in this exact order: display, headline, title, body, label, each
        // large to small.
        typography = new e3_2(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
