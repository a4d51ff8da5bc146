/*
 * Holds the views of one of two different layouts. Both constructors take a ConstraintLayout root
 * and fourteen more views, but in different orders and with different widget types, so most fields
 * are typed View or ViewGroup. No tag records which constructor ran, so callers must know the
 * layout before they cast a field. getRoot returns the root in both cases.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

public final class RemoveBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Button in the first layout, a ConstraintLayout in the second.
   */
  @NonNull
  public final View actionButton;

  /**
   * A Guideline in the first layout, an ImageButton in the second.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View shareButton;

  /**
   * A Group in the first layout and an ImageButton in the second; footerGroup follows the same
   * pattern.
   */
  @NonNull
  public final View headerGroup;

  @NonNull
  public final View footerGroup;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View thumbnail;

  /**
   * An ImageView in the first layout, an EpoxyRecyclerView in the second.
   */
  @NonNull
  public final View listView;

  @NonNull
  public final View animationView;

  /**
   * An ImageView in the first layout, a Slider in the second.
   */
  @NonNull
  public final View checkIcon;

  /**
   * LinearLayouts in the first layout; in the second, leftPanel holds a TabLayout and rightPanel
   * an EditBackgroundView.
   */
  @NonNull
  public final ViewGroup leftPanel;

  @NonNull
  public final ViewGroup rightPanel;

  @NonNull
  public final TextView titleText;

  public RemoveBgBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button actionButton,
      @NonNull Guideline guideline,
      @NonNull View backgroundView,
      @NonNull View shareButton,
      @NonNull Group headerGroup,
      @NonNull Group footerGroup,
      @NonNull ImageView previewImage,
      @NonNull ImageView thumbnail,
      @NonNull ImageView listView,
      @NonNull LottieAnimationView animationView,
      @NonNull ImageView checkIcon,
      @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel,
      @NonNull TextView titleText
   ) {
    this.root = root;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.backgroundView = backgroundView;
    this.shareButton = shareButton;
    this.headerGroup = headerGroup;
    this.footerGroup = footerGroup;
    this.previewImage = previewImage;
    this.thumbnail = thumbnail;
    this.listView = listView;
    this.animationView = animationView;
    this.checkIcon = checkIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
  }

  /**
   * Second layout: the parameter order differs from the first constructor, with guideline second
   * and titleText fourth, but each argument still lands in the field of the same name.
   */
  public RemoveBgBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageButton guideline,
      @NonNull View backgroundView,
      @NonNull TextView titleText,
      @NonNull ImageView previewImage,
      @NonNull ConstraintLayout actionButton,
      @NonNull ImageButton shareButton,
      @NonNull ImageButton headerGroup,
      @NonNull EpoxyRecyclerView listView,
      @NonNull SaveButton animationView,
      @NonNull Slider checkIcon,
      @NonNull TextView thumbnail,
      @NonNull TabLayout leftPanel,
      @NonNull ImageButton footerGroup,
      @NonNull EditBackgroundView rightPanel
   ) {
    this.root = root;
    this.guideline = guideline;
    this.backgroundView = backgroundView;
    this.titleText = titleText;
    this.previewImage = previewImage;
    this.actionButton = actionButton;
    this.shareButton = shareButton;
    this.headerGroup = headerGroup;
    this.listView = listView;
    this.animationView = animationView;
    this.checkIcon = checkIcon;
    this.thumbnail = thumbnail;
    this.leftPanel = leftPanel;
    this.footerGroup = footerGroup;
    this.rightPanel = rightPanel;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
