/*
 * Stores a container and two labels; getRoot returns the container.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final View titleView;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final View container;

  /**
   * Takes the container last, while the other constructor takes it first; a call with a
   * LinearLayout and two TextViews resolves to the other, more specific constructor, so its first
   * argument becomes the container.
   */
  public TwoLabelBinding(@NonNull View titleView, @NonNull View subtitleView,
      @NonNull View container) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
  }

  public TwoLabelBinding(
      @NonNull LinearLayout linearLayout,
      @NonNull TextView textView,
      @NonNull TextView textView2
   ) {
    container = linearLayout;
    titleView = textView;
    subtitleView = textView2;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public View getRoot() {
        return container;
    }
}
