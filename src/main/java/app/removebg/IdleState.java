/*
 * Stateless singleton event; INSTANCE is its only instance, so identity comparison works.
 */
package app.removebg;

public final class IdleState extends MainEditorEvent {
    public static final IdleState INSTANCE = new IdleState();
}
