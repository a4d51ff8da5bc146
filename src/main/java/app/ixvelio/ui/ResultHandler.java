package app.ixvelio.ui;

/** Marks a callback that handles the result of an activity the screen launched. */
public interface ResultHandler {
}
