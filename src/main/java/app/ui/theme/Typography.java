/*
 * Builds, once at class load, the Material 3 Typography that ButtonStyles.PlanButtonBox applies.
 * Every style shares one FontFamily made from the bundled Inter font resources, each paired with a
 * FontWeight so Compose can pick the file matching a style's weight. Styles come from
 * ComposeInterop.textStyle with a size, a weight, the family and two more sp values, then go to
 * the Typography constructor.
 */
package app.ui.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ArraysKt;

import ixvelio.app.remove.R;

import static androidx.compose.ui.unit.TextUnitKt.getSp;

public abstract class Typography {

    public static final androidx.compose.material3.Typography typography;
    static {

        // The weights used below, SemiBold, Bold, Medium and Normal, each have a matching resource
        // in this list.
        FontFamily fontFamily = FontFamilyKt.FontFamily(ArraysKt.asList(new Font[] {ComposeInterop.font(R.font.inter_light, FontWeight.Companion.getLight()), ComposeInterop.font(R.font.inter_regular, FontWeight.Companion.getNormal()), ComposeInterop.font(R.font.inter_light, FontWeight.Companion.getLight()), ComposeInterop.font(R.font.inter_medium, FontWeight.Companion.getMedium()), ComposeInterop.font(R.font.inter_bold, FontWeight.Companion.getBold()), ComposeInterop.font(R.font.inter_semi_bold, FontWeight.Companion.getSemiBold()), ComposeInterop.font(R.font.inter_extra_bold, FontWeight.Companion.getExtraBold()), ComposeInterop.font(R.font.inter_extra_light, FontWeight.Companion.getExtraLight())}));

        // Display and headline styles all use SemiBold; only displayLarge has a nonzero fourth
        // argument, -0.25 sp.
        TextStyle displayLarge = ComposeInterop.textStyle(getSp(57), FontWeight.Companion.getSemiBold(), fontFamily, getSp(-0.25), getSp(64));
        TextStyle displayMedium = ComposeInterop.textStyle(getSp(45), FontWeight.Companion.getSemiBold(), fontFamily, getSp(0), getSp(52));
        TextStyle displaySmall = ComposeInterop.textStyle(getSp(36), FontWeight.Companion.getSemiBold(), fontFamily, getSp(0), getSp(44));
        TextStyle headlineLarge = ComposeInterop.textStyle(getSp(32), FontWeight.Companion.getSemiBold(), fontFamily, getSp(0), getSp(40));
        TextStyle headlineMedium = ComposeInterop.textStyle(getSp(28), FontWeight.Companion.getSemiBold(), fontFamily, getSp(0), getSp(36));
        TextStyle headlineSmall = ComposeInterop.textStyle(getSp(24), FontWeight.Companion.getSemiBold(), fontFamily, getSp(0), getSp(32));

        // Title sizes step 20, 16 and 14 sp; the two larger are Bold and titleSmall is Medium.
        TextStyle titleLarge = ComposeInterop.textStyle(getSp(20), FontWeight.Companion.getBold(), fontFamily, getSp(0), getSp(28));
        TextStyle titleMedium = ComposeInterop.textStyle(getSp(16), FontWeight.Companion.getBold(), fontFamily, getSp(0.1), getSp(24));
        TextStyle titleSmall = ComposeInterop.textStyle(getSp(14), FontWeight.Companion.getMedium(), fontFamily, getSp(0.1), getSp(20));

        // Body styles use Normal weight and labels use Medium; labelLarge repeats titleSmall's
        // exact values.
        TextStyle bodyLarge = ComposeInterop.textStyle(getSp(16), FontWeight.Companion.getNormal(), fontFamily, getSp(0.5), getSp(24));
        TextStyle bodyMedium = ComposeInterop.textStyle(getSp(14), FontWeight.Companion.getNormal(), fontFamily, getSp(0.25), getSp(20));
        TextStyle bodySmall = ComposeInterop.textStyle(getSp(12), FontWeight.Companion.getNormal(), fontFamily, getSp(0.4), getSp(16));

        TextStyle labelLarge = ComposeInterop.textStyle(getSp(14), FontWeight.Companion.getMedium(), fontFamily, getSp(0.1), getSp(20));
        TextStyle labelMedium = ComposeInterop.textStyle(getSp(12), FontWeight.Companion.getMedium(), fontFamily, getSp(0.5), getSp(16));
        TextStyle labelSmall = ComposeInterop.textStyle(getSp(10), FontWeight.Companion.getMedium(), fontFamily, getSp(0), getSp(16));

        // Arguments go in the constructor's positional order, display through label and large
        // through small; swapping two would silently give one role another role's style.
        typography = new androidx.compose.material3.Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
