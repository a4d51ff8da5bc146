// Stand-in for the AdColony SDK's MRAID ad web view (internal com.adcolony.sdk, not served): the commands its page
// sends run a script, show or hide it, place it, and make its background transparent.
package adcolony.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class MraidWebView extends WebView {
    public String mraidJs = "";

    public MraidWebView(Context context) {
        super(context);
    }

    public void injectScript(String script) {
        if (script != null && !script.isEmpty()) {
            evaluateJavascript(script, null);
        }
    }

    public void setVisible(CommandMessage message) {
        setVisibility(message.data.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBounds(CommandMessage message) {
        JsonMessage data = message.data;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getInt("width"), data.getInt("height"));
        params.setMargins(data.getInt("x"), data.getInt("y"), 0, 0);
        ViewGroup.LayoutParams current = getLayoutParams();
        if (current != null) {
            params.gravity = current instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) current).gravity : params.gravity;
        }
        setLayoutParams(params);
    }

    public static void applyTransparency(MraidWebView view, boolean transparent) {
        view.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }
}
