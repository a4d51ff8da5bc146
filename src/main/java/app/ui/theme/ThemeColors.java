/*
 * Defines the app's Compose colors once at class load, each from a packed 32-bit ARGB long passed
 * to ColorKt.Color; of the nineteen values built, eight are kept in fields.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {

    /**
     * Read by ButtonStyles in both of its color schemes.
     */
    public static final long blue;
    /**
     * Used by ButtonStyles only in its primary scheme.
     */
    public static final long navy;
    public static final long slateGrey;
    public static final long silverGrey;
    public static final long lightGrey;
    public static final long paleBlue;
    public static final long pureBlack;
    public static final long softWhite;
    static {
        // Palette entries without a field are still evaluated
        ColorKt.Color(4279050173L);
        blue = ColorKt.Color(4278211054L);
        ColorKt.Color(4282679800L);
        ColorKt.Color(4286556922L);
        ColorKt.Color(4292339198L);
        ColorKt.Color(4293653246L);
        navy = ColorKt.Color(4280624696L);
        slateGrey = ColorKt.Color(4284243307L);
        ColorKt.Color(4287401372L);
        silverGrey = ColorKt.Color(4289638070L);
        lightGrey = ColorKt.Color(4292401371L);
        ColorKt.Color(4293585645L);
        paleBlue = ColorKt.Color(4294177780L);
        pureBlack = ColorKt.Color(4278235228L);
        ColorKt.Color(4292867306L);
        ColorKt.Color(4294206518L);
        ColorKt.Color(4294766056L);
        ColorKt.Color(4278190080L);
        softWhite = ColorKt.Color(4293016379L);
    }
}
