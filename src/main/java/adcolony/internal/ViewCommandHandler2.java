/*
 * Applies one kind of command to an image overlay, depending on the action type: 0 sets
 * visibility, 1 sets position and size, and any other value loads a new image file. Each branch
 * acts only when ImageOverlay.accepts approves the message, and ignores it otherwise.
 */
package adcolony.internal;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

public final class ViewCommandHandler2 implements MessageHandler {

    public final int actionType;
    public final ImageOverlay view;

    public ViewCommandHandler2(ImageOverlay imageOverlay, int i) {
        this.actionType = i;
        this.view = imageOverlay;
    }

    @Override
    public final void handle(CommandMessage adcolonyClientMessage) {
        int i = this.actionType;
        ImageOverlay imageOverlay = this.view;
        switch (i) {
            case 0:
                if (ImageOverlay.accepts(imageOverlay, adcolonyClientMessage)) {
                    // True shows the view; false hides it but keeps its layout space.
                    if (adcolonyClientMessage.data.getBoolean("visible")) {
                        imageOverlay.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        imageOverlay.setVisibility(View.INVISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (ImageOverlay.accepts(imageOverlay, adcolonyClientMessage)) {
                    JsonMessage message = adcolonyClientMessage.data;
                    imageOverlay.x = message.getInt("x");
                    imageOverlay.y = message.getInt("y");
                    imageOverlay.width = message.getInt("width");
                    imageOverlay.height = message.getInt("height");
                    // For bottom-right alignment, the given height is scaled by the display scale,
                    // and the width follows the image's own aspect ratio. The given x and y then
                    // mark the bottom-right corner. For example, height 50 at scale 2 with a
                    // drawable 75 wide and 25 high gives factor 4 and a size of 300 by 100, so x
                    // 400 becomes 100.
                    if (imageOverlay.alignBottomRight) {
                        float g = AdColonyController.get().getRequestBuilder().getDisplayScale();
                        float factor = imageOverlay.height * g / imageOverlay.getDrawable().getIntrinsicHeight();
                        imageOverlay.height = (int) (imageOverlay.getDrawable().getIntrinsicHeight() * factor);
                        imageOverlay.width = (int) (imageOverlay.getDrawable().getIntrinsicWidth() * factor);
                        imageOverlay.x -= imageOverlay.width;
                        imageOverlay.y -= imageOverlay.height;
                    }
                    // The cast requires the overlay to sit in a FrameLayout, where the margins
                    // place it from the parent's top-left corner.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageOverlay.getLayoutParams();
                    layoutParams.setMargins(imageOverlay.x, imageOverlay.y, 0, 0);
                    layoutParams.width = imageOverlay.width;
                    layoutParams.height = imageOverlay.height;
                    imageOverlay.setLayoutParams(layoutParams);
                    return;
                }
                return;
            default:
                if (ImageOverlay.accepts(imageOverlay, adcolonyClientMessage)) {
                    // The path is kept on the overlay and then loaded as a file URI.
                    imageOverlay.filePath = adcolonyClientMessage.data.getString("filepath");
                    imageOverlay.setImageURI(Uri.fromFile(new File(imageOverlay.filePath)));
                    return;
                }
                return;
        }
    }
}
