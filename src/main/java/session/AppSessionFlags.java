package session;

/**
 * The step of the remove editor that a failed request retries: the Auto AI scan (AutoAi), a
 * removal (RemoveAction) or a save at a quality (SaveImage).
 */
public abstract class AppSessionFlags {
}
