/*
 * Keeps one static, mutable SharedState reference and a singleton instance.
 */
package app.shared;

import state.SharedState;

public final class BindingHolder {
    public static SharedState binding;
    public static final BindingHolder INSTANCE = new BindingHolder();
}
