/*
 * Keeps the editor toolbar's views in final fields, set once by the constructor; getRoot returns
 * rootView, the Toolbar at the layout's top.
 */
package app.viewbinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.customview.SaveButton;

/**
 * The photo editor's toolbar (back, info, reload and save over a header), bound as a nested part of
 * PhotoEditorBinding.
 */
public final class UnlockProBannerBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final AppCompatImageView imgReload;
    /**
     * Stored apart from rootView although both are Toolbars; getRoot always returns rootView,
     * never this field.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SaveButton tvSave;
    @NonNull
    public final ConstraintLayout vHeader;

    /**
     * Assigns the arguments in order with no checks; tvSave must be the app's own SaveButton and
     * imgReload an AppCompatImageView, not a plain ImageView.
     */
    public UnlockProBannerBinding(@NonNull Toolbar rootView, @NonNull ImageView back, @NonNull ImageView imgInfo,
            @NonNull AppCompatImageView imgReload, @NonNull Toolbar toolbar, @NonNull SaveButton tvSave,
            @NonNull ConstraintLayout vHeader) {
        this.rootView = rootView;
        this.back = back;
        this.imgInfo = imgInfo;
        this.imgReload = imgReload;
        this.toolbar = toolbar;
        this.tvSave = tvSave;
        this.vHeader = vHeader;
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return rootView;
    }
}
