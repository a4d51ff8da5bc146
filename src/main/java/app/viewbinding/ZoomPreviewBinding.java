/*
 * Holds the views of one of three different layouts, each built by its own twelve-argument
 * constructor that assigns arguments by parameter name. Most fields are typed View and thumbnail
 * is an Object, because each layout puts different widgets in them. No tag records which
 * constructor ran, so the runtime type of thumbnail is what tells them apart. getRoot returns the
 * ConstraintLayout root in every case.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

public final class ZoomPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View toolbarPanel;

  @NonNull
  public final View buttonPanel;

  /**
   * An UnSeekableSeekBar in the first layout and a TextView in the other two.
   */
  @NonNull
  public final View seekBar;

  @NonNull
  public final View panel;

  /**
   * An ImageView in all three layouts, so it needs no cast.
   */
  @NonNull
  public final ImageView groupView;

  @NonNull
  public final View stubView;

  @NonNull
  public final View statusText;

  @NonNull
  public final View zoomLayout;

  @NonNull
  public final View zoomImage;

  // Holds a SnapZoomLayout, a ShareBarBinding or a ConstraintLayout, depending on the constructor used
  @NonNull
  public final Object thumbnail;

  @NonNull
  public final View previewImage;

  /**
   * First layout: thumbnail holds a SnapZoomLayout, seekBar an UnSeekableSeekBar and stubView a
   * Group, while statusText and zoomLayout accept any View.
   */
  public ZoomPreviewBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView groupView,
      @NonNull ImageView panel,
      @NonNull ImageView toolbarPanel,
      @NonNull FrameLayout previewImage,
      @NonNull FrameLayout buttonPanel,
      @NonNull Group stubView,
      @NonNull UnSeekableSeekBar seekBar,
      @NonNull View statusText,
      @NonNull View zoomLayout,
      @NonNull ImageView zoomImage,
      @NonNull SnapZoomLayout thumbnail
   ) {
    this.root = root;
    this.groupView = groupView;
    this.panel = panel;
    this.toolbarPanel = toolbarPanel;
    this.previewImage = previewImage;
    this.buttonPanel = buttonPanel;
    this.stubView = stubView;
    this.seekBar = seekBar;
    this.statusText = statusText;
    this.zoomLayout = zoomLayout;
    this.zoomImage = zoomImage;
    this.thumbnail = thumbnail;
  }

  /**
   * Second layout: thumbnail holds a nested ShareBarBinding rather than a view; seekBar,
   * statusText, zoomLayout and zoomImage hold TextViews, and panel holds a ConstraintLayout.
   */
  public ZoomPreviewBinding(
      @NonNull ConstraintLayout root,
      @NonNull LinearLayout toolbarPanel,
      @NonNull LinearLayout buttonPanel,
      @NonNull TextView seekBar,
      @NonNull TextView statusText,
      @NonNull ImageView groupView,
      @NonNull ShareBarBinding thumbnail,
      @NonNull LinearLayout stubView,
      @NonNull FrameLayout previewImage,
      @NonNull TextView zoomLayout,
      @NonNull ConstraintLayout panel,
      @NonNull TextView zoomImage
   ) {
    this.root = root;
    this.toolbarPanel = toolbarPanel;
    this.buttonPanel = buttonPanel;
    this.seekBar = seekBar;
    this.statusText = statusText;
    this.groupView = groupView;
    this.thumbnail = thumbnail;
    this.stubView = stubView;
    this.previewImage = previewImage;
    this.zoomLayout = zoomLayout;
    this.panel = panel;
    this.zoomImage = zoomImage;
  }

  /**
   * Third layout: statusText holds a ViewStub, which Android removes from the hierarchy once it is
   * inflated, so the field then refers to the detached stub; stubView is an EpoxyRecyclerView,
   * zoomLayout a SaveButton and previewImage a ZoomImageView.
   */
  public ZoomPreviewBinding(
      @NonNull ConstraintLayout root,
      @NonNull LinearLayout toolbarPanel,
      @NonNull ImageButton buttonPanel,
      @NonNull TextView seekBar,
      @NonNull ConstraintLayout panel,
      @NonNull ImageView groupView,
      @NonNull EpoxyRecyclerView stubView,
      @NonNull ViewStub statusText,
      @NonNull SaveButton zoomLayout,
      @NonNull ConstraintLayout zoomImage,
      @NonNull ConstraintLayout thumbnail,
      @NonNull ZoomImageView previewImage
   ) {
    this.root = root;
    this.toolbarPanel = toolbarPanel;
    this.buttonPanel = buttonPanel;
    this.seekBar = seekBar;
    this.panel = panel;
    this.groupView = groupView;
    this.stubView = stubView;
    this.statusText = statusText;
    this.zoomLayout = zoomLayout;
    this.zoomImage = zoomImage;
    this.thumbnail = thumbnail;
    this.previewImage = previewImage;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the first constructor argument in all three layouts.
        return root;
    }
}
