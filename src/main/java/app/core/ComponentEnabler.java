/*
 * Turns one app component on or off through the package manager and logs the result under a
 * prefixed tag. Any exception from the lookup or the setting change is caught and logged as an
 * error instead of being thrown to the caller.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public abstract class ComponentEnabler {
    private static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        String disabled = "disabled";
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, componentClass.getName());
            // 2 is the package manager's disabled state and 1 its enabled state; the last
            // argument, 1, asks it not to kill the app when the setting changes.
            int state = 2;
            if (enabled)
                state = 1;
            packageManager.setComponentEnabledSetting(componentName, state, 1);
            Logger logger = Logger.get();
            String message = String.format("%s %s", componentClass.getName(), enabled ? "enabled" : "disabled");
            logger.debug(TAG, message);
        } catch (Exception exception) {
            Logger logger = Logger.get();
            String message = String.format("%s could not be %s", componentClass.getName(), enabled ? "enabled" : disabled);
            logger.error(TAG, message, exception);
        }
    }
}
