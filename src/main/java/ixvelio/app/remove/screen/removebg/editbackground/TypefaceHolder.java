/*
 * Exposes one shared instance in a static field; the class has no state or methods.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

public final class TypefaceHolder {

    public static final TypefaceHolder instance = new TypefaceHolder();

}
