package app.enhance;

public final class NoFace extends com.facebook.appevents.h_2 {
    /**
     * Single shared instance marking that no face is selected.
     */
    public static final NoFace INSTANCE = new NoFace();
}
