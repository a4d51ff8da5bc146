/*
 * Stores fifteen references to parts of the photo editor layout, all passed to one constructor and
 * kept in fields with the parameters' names. Besides plain views it holds custom editor widgets,
 * the crop and main bottom navigation, a slider and a nested UnlockProBannerBinding. getRoot
 * returns the ConstraintLayout root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView;
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView;

public final class PhotoEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageButton undoButton;

  @NonNull
  public final ImageButton redoButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditorCropBottomNavigationView cropNavigation;

  @NonNull
  public final EditorToolMenuView toolMenu;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final EditorMainBottomNavigationView mainNavigation;

  @NonNull
  public final Slider slider;

  @NonNull
  public final SnapPhotoEditorView photoEditor;

  @NonNull
  public final View loadingOverlay;

  /**
   * Unlike every other field, this holds a binding object rather than a view.
   */
  @NonNull
  public final UnlockProBannerBinding panel;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final View spacer;

  public PhotoEditorBinding(
      @NonNull ConstraintLayout root,
      @NonNull View overlay,
      @NonNull ImageButton undoButton,
      @NonNull ImageButton redoButton,
      @NonNull ImageButton closeButton,
      @NonNull EditorCropBottomNavigationView cropNavigation,
      @NonNull EditorToolMenuView toolMenu,
      @NonNull ImageView previewImage,
      @NonNull EditorMainBottomNavigationView mainNavigation,
      @NonNull Slider slider,
      @NonNull SnapPhotoEditorView photoEditor,
      @NonNull View loadingOverlay,
      @NonNull UnlockProBannerBinding panel,
      @NonNull ConstraintLayout bottomBar,
      @NonNull View spacer
   ) {
    this.root = root;
    this.overlay = overlay;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.closeButton = closeButton;
    this.cropNavigation = cropNavigation;
    this.toolMenu = toolMenu;
    this.previewImage = previewImage;
    this.mainNavigation = mainNavigation;
    this.slider = slider;
    this.photoEditor = photoEditor;
    this.loadingOverlay = loadingOverlay;
    this.panel = panel;
    this.bottomBar = bottomBar;
    this.spacer = spacer;
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the first constructor argument, not the separate bottomBar ConstraintLayout.
        return root;
    }
}
