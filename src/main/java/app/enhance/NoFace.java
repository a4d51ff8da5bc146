/*
 * FaceSelection subclass with no fields, used through its one shared INSTANCE.
 */
package app.enhance;

public final class NoFace extends FaceSelection {
    public static final NoFace INSTANCE = new NoFace();
}
