/*
 * Stateless RestyleAction subclass that exposes one shared instance.
 */
package restyle;

import action.RestyleAction;

public final class RestyleNone extends RestyleAction {
    public static final RestyleNone instance = new RestyleNone();
}
