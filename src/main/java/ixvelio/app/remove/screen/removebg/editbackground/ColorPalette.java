/*
 * A background choice made of a named list of colour strings, compared by name and list. The view
 * model treats a selection of this type as a colour, whose opacity it changes directly.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPalette extends BackgroundItem {

    public final String name;
    public final List<String> colors;

    public ColorPalette(String name, List<String> colors) {
        this.name = name;
        this.colors = colors;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorPalette)) {
            return false;
        } else {
            ColorPalette that = (ColorPalette) other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.colors, that.colors);
            }
        }
    }

    @Override
    public final int hashCode() {
        // name must be non-null here or hashCode throws a NullPointerException, although equals
        // accepts a null name.
        int result = this.name.hashCode();
        return result * 31 + this.colors.hashCode();
    }

    @Override
    public final String toString() {
        return "Color(name=" + this.name + ", colors=" + this.colors + ")";
    }
}
