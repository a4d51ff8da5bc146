package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * Shared single instance, reached through the static field.
 */
public final class TypefaceHolder extends com.bumptech.glide.f_2  {

    public static final TypefaceHolder instance = new TypefaceHolder();

}
