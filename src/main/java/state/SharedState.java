package state;

/** The state object that BindingHolder keeps process-wide in its binding field. */
public class SharedState {
}
