// Stand-in for androidx.viewbinding:viewbinding (the view-binding runtime of the Android Gradle plugin), which no
// registry here serves: the one interface that generated bindings and the cropper library implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
