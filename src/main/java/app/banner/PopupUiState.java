/*
 * Immutable holder for the list of popups to show. equals and hashCode delegate to the list, so
 * two states are equal exactly when their lists hold equal items in the same order, as List
 * equality requires.
 */
package app.banner;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PopupUiState {
    public final List popups;

    public PopupUiState(List popups) {
        // A null list fails here with an exception; an empty list is allowed and means no popups.
        Intrinsics.checkNotNullParameter(popups, "popups");
        this.popups = popups;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupUiState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.popups, ((PopupUiState) other).popups)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.popups.hashCode();
    }

    public final String toString() {
        return "PopupUiState(popups=" + this.popups + ")";
    }
}
