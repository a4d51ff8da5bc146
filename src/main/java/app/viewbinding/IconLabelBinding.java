/*
 * Stores an icon, a container and a label as passed; getRoot returns the container, which is the
 * second constructor argument, not the icon that comes first.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  public IconLabelBinding(
      @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout container,
      @NonNull TextView label
   ) {
    this.icon = icon;
    this.container = container;
    this.label = label;
   }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
