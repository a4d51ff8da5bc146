package app.removebg;

import core.StateObject;

/**
 * Shared single instance of the idle state.
 */
public final class IdleState extends StateObject {
    public static final IdleState INSTANCE = new IdleState();
}
