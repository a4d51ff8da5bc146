/*
 * RestyleAction that carries a style name and compares by value. Two instances are equal when
 * their names are equal, and hashCode follows the name.
 */
package restyle;

import action.RestyleAction;

import kotlin.jvm.internal.Intrinsics;


public final class RestyleStyle extends RestyleAction {
    public final String styleName;

    public RestyleStyle(String name) {
        super();
        this.styleName = name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestyleStyle)) {
            return false;
        }
        // areEqual treats two null names as equal.
        return Intrinsics.areEqual(this.styleName, ((RestyleStyle) obj).styleName);
    }

    public int hashCode() {
        return this.styleName.hashCode();
    }

    public String toString() {
        return "Restyle(styleName=" + this.styleName + ")";
    }
}
