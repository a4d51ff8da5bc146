package app.removebg;

import core.StateObject;

/**
 * Shared single instance of the reset state.
 */
public final class ResetState extends StateObject {
    public static final ResetState INSTANCE = new ResetState();
}
