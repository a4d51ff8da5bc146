package app.ui.theme;

import androidx.compose.ui.graphics.a_2;

/**
 * Color constants are built once when the class loads, in static-initializer order.
 */
public abstract class ThemeColors {

    public static final long blue;
    public static final long navy;
    public static final long slateGrey;
    public static final long silverGrey;
    public static final long lightGrey;
    public static final long paleBlue;
    public static final long pureBlack;
    public static final long softWhite;
    static {
        // Palette entries without a field are still evaluated
        a_2.b(4279050173L);
        blue = a_2.b(4278211054L);
        a_2.b(4282679800L);
        a_2.b(4286556922L);
        a_2.b(4292339198L);
        a_2.b(4293653246L);
        navy = a_2.b(4280624696L);
        slateGrey = a_2.b(4284243307L);
        a_2.b(4287401372L);
        silverGrey = a_2.b(4289638070L);
        lightGrey = a_2.b(4292401371L);
        a_2.b(4293585645L);
        paleBlue = a_2.b(4294177780L);
        pureBlack = a_2.b(4278235228L);
        a_2.b(4292867306L);
        a_2.b(4294206518L);
        a_2.b(4294766056L);
        a_2.b(4278190080L);
        softWhite = a_2.b(4293016379L);
    }
}
