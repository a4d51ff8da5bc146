// Stand-in for the AdColony SDK's device-info builder (internal com.adcolony.sdk, not served): the display scale and
// the device and extra info sent with requests, each ready once its Throttle is released.
package adcolony.internal;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;

import sync.Throttle;

public class RequestBuilder {
    public final Throttle deviceInfoReady = new Throttle();
    public final Throttle extraInfoReady = new Throttle();
    private final Context context;
    private final JsonMessage extraInfo = new JsonMessage();

    public RequestBuilder(Context context) {
        this.context = context;
        deviceInfoReady.release();
    }

    public float getDisplayScale() {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public JsonMessage getDeviceInfo() {
        JsonMessage info = new JsonMessage();
        try {
            info.json.put("manufacturer", Build.MANUFACTURER);
            info.json.put("model", Build.MODEL);
            info.json.put("os_version", Build.VERSION.RELEASE);
            info.json.put("sdk_version", Build.VERSION.SDK_INT);
            info.json.put("screen_density", getDisplayScale());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    /** What every request carries: the app id and the SDK version. */
    public JsonMessage getBaseInfo() {
        JsonMessage info = new JsonMessage();
        JsonMessage.putString(info, "app_id", SdkManager.appId);
        JsonMessage.putString(info, "sdk_version", "4.8.0");
        return info;
    }

    public JsonMessage getExtraInfo() {
        return extraInfo;
    }
}
