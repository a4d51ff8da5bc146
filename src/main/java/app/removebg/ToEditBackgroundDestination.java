/*
 * Navigation directions for the to_edit_background action with one string argument, the file path
 * to edit. The constructor always stores the key, so getArguments always puts editFilePath into
 * the Bundle, as null when the path given was null.
 */
package app.removebg;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToEditBackgroundDestination implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToEditBackgroundDestination(String editFilePath) {
        this.arguments.put("editFilePath", editFilePath);
    }

    public String getEditFilePath() {
        return ((String) (arguments.get("editFilePath")));
    }

    @Override
    public int getActionId() {
        return R.id.to_edit_background;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("editFilePath")) {
            String editFilePath = ((String) (arguments.get("editFilePath")));
            __result.putString("editFilePath", editFilePath);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToEditBackgroundDestination that = ((ToEditBackgroundDestination) (object));
            // Key presence is checked before the value, so a missing key never equals a null one;
            // with the constructor always storing it, the value check decides.
            if (arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
                return false;
            }
            if (getEditFilePath() != null ? !getEditFilePath().equals(that.getEditFilePath()) : that.getEditFilePath() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
        // Adds the fixed action id, so equal paths give equal hashes, as equals needs.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return ("ToEditBackground(actionId=" + getActionId()) + "){" + ("editFilePath=" + getEditFilePath()) + "}";
    }
}
