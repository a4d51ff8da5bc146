// Stand-in for an obfuscated class of the Vungle (Liftoff) ads SDK, which no registry here serves: the step that puts a
// loaded image into its view, which app/tasks/GenericDispatchTask defers to the main thread.
package com.vungle.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class e1_2 {
    public static void a(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
