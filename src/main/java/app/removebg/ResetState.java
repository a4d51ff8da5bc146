package app.removebg;

/**
 * Shared single instance of the reset state.
 */
public final class ResetState extends MainEditorEvent {
    public static final ResetState INSTANCE = new ResetState();
}
