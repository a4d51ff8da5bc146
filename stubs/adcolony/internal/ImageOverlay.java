// Stand-in for the AdColony SDK's image overlay view (internal com.adcolony.sdk, not served): an image view placed
// by commands that name its overlay id.
package adcolony.internal;

import android.content.Context;
import android.widget.ImageView;

public class ImageOverlay extends ImageView {
    public final int overlayId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean alignBottomRight;
    public String filePath;

    public ImageOverlay(Context context, int overlayId) {
        super(context);
        this.overlayId = overlayId;
    }

    /** Whether the command is addressed to this overlay (its "id"). */
    public static boolean accepts(ImageOverlay overlay, CommandMessage message) {
        return message.data.getInt("id") == overlay.overlayId;
    }
}
