/*
 * Navigation directions for the to_crop action, carrying the bitmap path and the mask path as
 * string arguments. The constructor always stores both keys, even with null values, and
 * getArguments copies each stored key into a new Bundle, so the destination receives both keys on
 * every navigation.
 */
package app.removebg;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToCropDestination implements NavDirections {
    /**
     * Keys are the argument names; values are Strings or null.
     */
    public final HashMap arguments = new HashMap();

    public ToCropDestination(String bitmapPath, String maskPath) {
        this.arguments.put("bitmapPath", bitmapPath);
        this.arguments.put("maskPath", maskPath);
    }

    public String getBitmapPath() {
        return ((String) (arguments.get("bitmapPath")));
    }

    public String getMaskPath() {
        return ((String) (arguments.get("maskPath")));
    }

    @Override
    public int getActionId() {
        return R.id.to_crop;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key check skips absent keys; since the constructor puts both, a null path here
        // becomes a null string in the Bundle rather than a missing key.
        if (arguments.containsKey("bitmapPath")) {
            String bitmapPath = ((String) (arguments.get("bitmapPath")));
            __result.putString("bitmapPath", bitmapPath);
        }
        if (arguments.containsKey("maskPath")) {
            String maskPath = ((String) (arguments.get("maskPath")));
            __result.putString("maskPath", maskPath);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // getClass equality, not instanceof, so only instances of this exact class can match.
        if (object != null && getClass() == object.getClass()) {
            ToCropDestination that = ((ToCropDestination) (object));
            // Key presence is compared before values, so a missing key and a key holding null
            // count as different.
            if (arguments.containsKey("bitmapPath") != that.arguments.containsKey("bitmapPath")) {
                return false;
            }
            if (getBitmapPath() != null ? !getBitmapPath().equals(that.getBitmapPath()) : that.getBitmapPath() != null) {
                return false;
            }
            if (arguments.containsKey("maskPath") != that.arguments.containsKey("maskPath")) {
                return false;
            }
            if (getMaskPath() != null ? !getMaskPath().equals(that.getMaskPath()) : that.getMaskPath() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getBitmapPath() != null ? getBitmapPath().hashCode() : 0);
        result = 31 * result + (getMaskPath() != null ? getMaskPath().hashCode() : 0);
        // The action id is mixed in last; it is the same for every instance, so only the two paths
        // tell hashes apart.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return ((((((("ToCrop(actionId=" + getActionId()) + "){") + "bitmapPath=") + getBitmapPath()) + ", ") + "maskPath=") + getMaskPath()) + "}";
    }
}
