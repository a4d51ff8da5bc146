/*
 * Text view that shows one aspect-ratio option as a rounded, bold, centred, clickable chip. The
 * owner binds the ratio it stands for, a selected flag and a click listener. All styling is
 * applied in the constructor, so views built in code and inflated views look the same.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.ProfilePhotoConfig;

import app.prefs.Repository;

public final class ProfilePhotoRatioItemView extends AppCompatTextView {
    public ProfilePhotoConfig.ProfilePhotoRatio item;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public ProfilePhotoRatioItemView(Context context) {
        // Delegates to the two-argument constructor so views created in code get the same styling.
        this(context, null);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before setItem, so the item must be
     * bound before any read.
     */
    public final ProfilePhotoConfig.ProfilePhotoRatio getItem() {
        ProfilePhotoConfig.ProfilePhotoRatio profilePhotoRatio = this.item;
        if (profilePhotoRatio != null) {
            return profilePhotoRatio;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public ProfilePhotoRatioItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundResource(R.drawable.bg_selector_rounded_gray);
        // 16dp of horizontal padding is converted to pixels for the screen density; there is no
        // vertical padding.
        setPadding(Repository.INSTANCE.dpToPx(16.0F), 0, Repository.INSTANCE.dpToPx(16.0F), 0);
        setTextAppearance(R.style.text_bold_very_small);
        setClickable(true);
        setFocusable(true);
        // 17 = Gravity.CENTER
        setGravity(17);
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(ProfilePhotoConfig.ProfilePhotoRatio profilePhotoRatio) {
        Intrinsics.checkNotNullParameter(profilePhotoRatio, "<set-?>");
        this.item = profilePhotoRatio;
    }

    public final void setItemSelected(boolean z10) {
        // This only stores the flag and does not change the view's appearance by itself.
        this.itemSelected = z10;
    }
}
