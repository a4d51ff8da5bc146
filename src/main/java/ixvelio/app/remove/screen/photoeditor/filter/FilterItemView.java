/*
 * Card view for one filter option, showing a thumbnail, a title, a selection marker, a setting
 * icon and a progress bar. The setters only store values, and nothing changes on screen until
 * updateUi reads them and applies them. Callers therefore set the item, uri, selection, setting
 * flag and listener first, and then call updateUi. The constructor inflates the layout and checks
 * that every required child exists before it creates the binding.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.EditorFilterItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class FilterItemView extends CardView {
    /**
     * Has no initial value, and getItem throws while it is null, so setItem must run before
     * updateUi.
     */
    public FilterItem item;
    /**
     * Thumbnail location; while it is null, updateUi shows the progress bar in place of a
     * thumbnail.
     */
    public Uri uri;
    public boolean itemSelected;
    public boolean shouldShowSetting;
    /**
     * Only stored here; it is attached to the card when updateUi runs.
     */
    public View.OnClickListener clickListener;
    public final EditorFilterItemViewBinding binding;

    public FilterItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_filter_item_view, this);
        // missingId follows the child currently being looked up, so the exception below names the
        // first view that is absent from the inflated layout; if image_view is found but progress
        // is not, missingId is R.id.progress when the checks stop.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(this, R.id.progress);
            if (progressBar != null) {
                missingId = R.id.selected_view;
                View view = ViewBindings.findChildViewById(this, R.id.selected_view);
                if (view != null) {
                    missingId = R.id.setting;
                    ImageView settingView = (ImageView) ViewBindings.findChildViewById(this, R.id.setting);
                    if (settingView != null) {
                        missingId = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                        if (textView != null) {
                            // The binding is created only after all five children are found, so it
                            // is non-null once the constructor returns.
                            this.binding = EditorFilterItemViewBinding.bind(this);
                            this.setCardElevation(this.getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the exception names that view's
        // resource.
        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final ImageView getSnapPhotoFilterView() {
        ImageView imageView = (ImageView) this.binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        return imageView;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Returns the item given to setItem; called before setItem, it throws instead of returning
     * null.
     */
    public final FilterItem getItem() {
        FilterItem filterItem = this.item;
        if (filterItem != null) {
            return filterItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final boolean getShouldShowSetting() {
        return this.shouldShowSetting;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItem(FilterItem filterItem) {
        Intrinsics.checkNotNullParameter(filterItem, "<set-?>");
        this.item = filterItem;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setShouldShowSetting(boolean shouldShowSetting) {
        this.shouldShowSetting = shouldShowSetting;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Each call also resets the card's width and height from dimension resources, so a recycled
     * view always gets the fixed option size. It needs layout params to be set already, as
     * buildView in FilterItemViewModel does; without them the width assignment throws.
     */
    public final void updateUi() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = this.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        EditorFilterItemViewBinding editorFilterItemBinding = this.binding;
        TextView textView = editorFilterItemBinding.title;
        FilterItem currentItem = this.getItem();
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        currentItem.getClass();
        String title = context.getString(currentItem.titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        textView.setText(title);
        // style 1 is bold, 0 is normal
        int typefaceStyle = this.itemSelected ? 1 : 0;
        textView.setTypeface(null, typefaceStyle);
        this.getSnapPhotoFilterView().setImageURI(this.uri);
        textView.setSelected(this.itemSelected);
        View view = editorFilterItemBinding.selectedView;
        Intrinsics.checkNotNullExpressionValue(view, "selectedView");
        // 0 and 8 are View.VISIBLE and View.GONE, so the selection marker takes space only on the
        // selected item.
        view.setVisibility(this.itemSelected ? 0 : 8);
        ImageView imageView = (ImageView) editorFilterItemBinding.setting;
        Intrinsics.checkNotNullExpressionValue(imageView, "setting");
        imageView.setVisibility(this.shouldShowSetting ? 0 : 8);
        ProgressBar progressBar = (ProgressBar) editorFilterItemBinding.progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
        // The progress bar is visible only while uri is null; once a thumbnail uri is set, the bar
        // is gone.
        int progressVisibility = this.uri == null ? 0 : 8;
        progressBar.setVisibility(progressVisibility);
        // The listener is attached to the whole card, so a later change to clickListener takes
        // effect only at the next updateUi.
        this.setOnClickListener(this.clickListener);
    }
}
