/*
 * Holds the views of one of two different layouts of twenty views each, one rooted in a
 * LinearLayout and one in a ConstraintLayout. Both constructors fill the same fields, so many are
 * typed View or ViewGroup and hold different widgets depending on the constructor. No tag records
 * which one ran, but the runtime type of rootLayout tells them apart. getRoot returns rootLayout
 * in both cases.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.screen.skywizard.SkyWizardEditorView;

public final class SkyWizardBinding implements ViewBinding {
  // Assigned by both constructors
  public ViewGroup rootLayout;

  /**
   * A FrameLayout in the first layout, a ConstraintLayout in the second.
   */
  @NonNull
  public final ViewGroup headerContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View overlayView;

  /**
   * In the second layout this is the same ConstraintLayout object as rootLayout, so changes made
   * through either field affect the root.
   */
  @NonNull
  public final ConstraintLayout thumbnailImage;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A ShapeableImageView in the first layout, an ImageButton in the second.
   */
  @NonNull
  public final ImageView dividerView;

  /**
   * An ImageView in the first layout, a SkyWizardEditorView in the second.
   */
  @NonNull
  public final View avatarImage;

  /**
   * An AppCompatImageView in the first layout, a SaveButton in the second.
   */
  @NonNull
  public final View recyclerView;

  /**
   * Holds the EpoxyRecyclerView argument in both layouts.
   */
  @NonNull
  public final EpoxyRecyclerView emptyView;

  @NonNull
  public final View primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView panelLeft;

  /**
   * A LinearLayout in the first layout; in the second, panelRight and bottomPanel get the two
   * Sliders in argument order.
   */
  @NonNull
  public final View panelRight;

  @NonNull
  public final View bottomPanel;

  /**
   * A LinearLayout in the first layout, a TabLayout in the second.
   */
  @NonNull
  public final ViewGroup contentContainer;

  @NonNull
  public final View toolbar;

  /**
   * First layout: the first LinearLayout and several trailing views are accepted but only some are
   * stored; linearLayout becomes the root.
   */
  public SkyWizardBinding(
      @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView,
      @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView3,
      @NonNull ShapeableImageView shapeableImageView,
      @NonNull ImageView imageView4,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull View view,
      @NonNull TextView textView,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5,
      @NonNull View view2
   ) {
    // Each of the twenty arguments is stored in its own field, in argument order, with the first
    // LinearLayout kept in the non-final rootLayout.
    this.rootLayout = linearLayout;
    this.headerContainer = frameLayout;
    this.previewImage = imageView;
    this.backgroundImage = imageView2;
    this.overlayView = linearLayout2;
    this.thumbnailImage = constraintLayout;
    this.closeIcon = imageView3;
    this.dividerView = shapeableImageView;
    this.avatarImage = imageView4;
    this.recyclerView = appCompatImageView;
    this.emptyView = epoxyRecyclerView;
    this.primaryText = view;
    this.secondaryText = textView;
    this.captionText = textView2;
    this.footerText = textView3;
    this.panelLeft = textView4;
    this.panelRight = linearLayout3;
    this.bottomPanel = linearLayout4;
    this.contentContainer = linearLayout5;
    this.toolbar = view2;
  }

  /**
   * Second layout: the root ConstraintLayout fills both rootLayout and thumbnailImage, and the
   * widget types differ from the first layout; dividerView gets the last ImageButton and toolbar
   * gets a Toolbar.
   */
  public SkyWizardBinding(
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imageButton,
      @NonNull View view,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView,
      @NonNull TextView textView,
      @NonNull SkyWizardEditorView skyWizardEditorView,
      @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView textView2,
      @NonNull ImageButton imageButton2,
      @NonNull ImageButton imageButton3,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull SaveButton saveButton,
      @NonNull TextView textView3,
      @NonNull Slider slider,
      @NonNull Slider slider2,
      @NonNull TabLayout tabLayout,
      @NonNull TextView textView4,
      @NonNull Toolbar toolbar,
      @NonNull ImageButton imageButton4
   ) {
    this.rootLayout = constraintLayout;
    this.thumbnailImage = constraintLayout;
    this.backgroundImage = imageButton;
    this.primaryText = view;
    this.previewImage = imageView;
    this.secondaryText = textView;
    this.avatarImage = skyWizardEditorView;
    this.headerContainer = constraintLayout3;
    this.captionText = textView2;
    this.overlayView = imageButton2;
    this.closeIcon = imageButton3;
    this.emptyView = epoxyRecyclerView;
    this.recyclerView = saveButton;
    this.footerText = textView3;
    this.panelRight = slider;
    this.bottomPanel = slider2;
    this.contentContainer = tabLayout;
    this.panelLeft = textView4;
    this.toolbar = toolbar;
    this.dividerView = imageButton4;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootLayout;
    }
}
