/*
 * Holds the views of one of two different layouts. No tag records which constructor ran; the
 * runtime type of toolbar tells them apart, since it is a ShareBarBinding for the first layout and
 * a Toolbar for the second. Several View-typed fields hold different widgets in each layout, so
 * callers cast only after that check. getRoot returns the ConstraintLayout root in both cases.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EditorPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Any View in the first layout, an ImageButton in the second.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout panelLeft;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageView;

  // Holds either a ShareBarBinding or a Toolbar, depending on the constructor used
  @NonNull
  public final Object toolbar;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView badge;

  /**
   * A TextView in the first layout, a ConstraintLayout in the second.
   */
  @NonNull
  public final View indicatorLeft;

  /**
   * A TextView in the first layout, the first EpoxyRecyclerView in the second.
   */
  @NonNull
  public final View indicatorRight;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A TextView in the first layout, the second EpoxyRecyclerView in the second.
   */
  @NonNull
  public final View footerText;

  /**
   * First layout: each argument goes to the field of the same name, and toolbar receives a nested
   * ShareBarBinding rather than a view.
   */
  public EditorPanelBinding(
      @NonNull ConstraintLayout root,
      @NonNull View overlay,
      @NonNull LinearLayout panelLeft,
      @NonNull LinearLayout panelRight,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView imageView,
      @NonNull ShareBarBinding toolbar,
      @NonNull LinearLayout panelBottom,
      @NonNull FrameLayout frameContainer,
      @NonNull ImageView badge,
      @NonNull TextView indicatorLeft,
      @NonNull TextView indicatorRight,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView footerText
   ) {
    this.root = root;
    this.overlay = overlay;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.panelBottom = panelBottom;
    this.frameContainer = frameContainer;
    this.badge = badge;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  /**
   * Second layout: the arguments come in a different order from the first constructor; the
   * ImageButton becomes overlay, and the two EpoxyRecyclerViews become indicatorRight and
   * footerText in that order.
   */
  public EditorPanelBinding(
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView,
      @NonNull ImageButton imageButton,
      @NonNull ImageView imageView2,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3,
      @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView2,
      @NonNull Toolbar toolbar,
      @NonNull TextView textView,
      @NonNull TextView textView2
   ) {
    root = constraintLayout;
    frameContainer = frameLayout;
    this.imageView = imageView;
    overlay = imageButton;
    badge = imageView2;
    contentLayout = constraintLayout2;
    indicatorLeft = constraintLayout3;
    panelLeft = linearLayout;
    panelRight = linearLayout2;
    panelBottom = linearLayout3;
    indicatorRight = epoxyRecyclerView;
    footerText = epoxyRecyclerView2;
    this.toolbar = toolbar;
    titleText = textView;
    subtitleText = textView2;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
