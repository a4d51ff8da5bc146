/*
 * Holds a thumbnail image, its background and a video player view under one root. It is built
 * directly or by bind, which finds the three children by id and fails on the first one missing.
 * The two constructors take the views in different orders.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.R;

public final class VideoThumbnailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View thumbnailView;

  @NonNull
  public final View thumbnailBackground;

  @NonNull
  public final View videoView;

  // The trailing int only tells the layout variants apart; it is not stored
  public VideoThumbnailBinding(
      @NonNull View rootView,
      @NonNull View thumbnailView,
      @NonNull View thumbnailBackground,
      @NonNull View videoView,
      int variant
   ) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.thumbnailBackground = thumbnailBackground;
    this.videoView = videoView;
  }

  /**
   * Stores its fourth argument, a TextView, in thumbnailView and moves view2 and view3 to
   * thumbnailBackground and videoView; because TextView is more specific than View, any call whose
   * fourth argument is a TextView selects this constructor.
   */
  public VideoThumbnailBinding(
      @NonNull View view,
      @NonNull View view2,
      @NonNull View view3,
      @NonNull TextView textView,
      int variant
   ) {
    rootView = view;
    thumbnailBackground = view2;
    videoView = view3;
    thumbnailView = textView;
  }

  @NonNull
  public static VideoThumbnailBinding bind(@NonNull View view) {
    // id tracks the lookup in progress so the exception names the missing view; a missing
    // videoView, for example, leaves id at R.id.videoView.
    int id = R.id.thumbnail;
    ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (thumbnailView != null) {
      id = R.id.thumbnail_background;
      View thumbnailBackground = ViewBindings.findChildViewById(view, id);
      if (thumbnailBackground != null) {
        id = R.id.videoView;
        PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(view, id);
        if (videoView != null) {
          // The root must be a ConstraintLayout or the cast throws, and the PlayerView in fourth
          // place selects the first constructor.
          return new VideoThumbnailBinding((ConstraintLayout) view, thumbnailView, thumbnailBackground, videoView, 5);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
