/*
 * Binds a section header from a title, an image count string and an optional suffix icon resource,
 * which bindHolder writes into the HeaderHolder's title, count and icon views. The count view is
 * hidden when the string is empty, and the icon is hidden when suffixImageRes keeps its default of
 * -1. The builder setters change each field before the model is added. After that, the hash taken
 * at addTo is compared before and after every bind, and equals and hashCode cover all three
 * fields.
 */
package app.epoxy.models;

import android.view.ViewParent;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class HeaderEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    public String imageCount;
    public CharSequence title;
    /**
     * -1 means no icon; any other value is used as a drawable resource id.
     */
    public int suffixImageRes = -1;

    @Override
    public final void bind(EpoxyHolder holder) {
        bindHolder((HeaderHolder) holder);
    }

    // Shows the title, the image count when it is not empty and the suffix icon when one is set.
    public final void bindHolder(HeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView title = holder.title;
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            title.setText(charSequence);
            TextView imageCountProperty = holder.imageCount;
            TextView imageCountView = imageCountProperty;
            String count = this.imageCount;
            if (count != null) {
                // 0 and 8 are View.VISIBLE and View.GONE. An empty string removes the count view
                // from the layout, while "24" shows it.
                imageCountView.setVisibility(count.length() > 0 ? 0 : 8);
                TextView imageCountText = imageCountProperty;
                String countText = this.imageCount;
                if (countText != null) {
                    imageCountText.setText(countText);
                    ImageView suffixImageProperty = holder.suffixImage;
                    ImageView imageView = suffixImageProperty;
                    int visibility = 0;
                    // Only the -1 default hides the icon. A hidden view keeps whatever drawable it
                    // last had, since setImageResource runs only for a real resource.
                    if (this.suffixImageRes == -1) {
                        visibility = 8;
                    }
                    imageView.setVisibility(visibility);
                    if (this.suffixImageRes != -1) {
                        suffixImageProperty.setImageResource(this.suffixImageRes);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imageCount");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imageCount");
            throw null;
        }
        // title and imageCount must both be non-null before binding; either one missing throws
        // UninitializedPropertyAccessException naming that field.
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new HeaderHolder();
    }

    public final void bind(Object obj) {
        bindHolder((HeaderHolder) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeaderEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        HeaderEpoxyModel headerEpoxyModel = (HeaderEpoxyModel) obj;
        headerEpoxyModel.getClass();
        CharSequence charSequence = this.title;
        if (charSequence == null ? headerEpoxyModel.title != null : !charSequence.equals(headerEpoxyModel.title)) {
            return false;
        }
        String str = this.imageCount;
        if (str == null ? headerEpoxyModel.imageCount != null : !str.equals(headerEpoxyModel.imageCount)) {
            return false;
        }
        // Titles compare with CharSequence.equals, so a String and another CharSequence type
        // holding the same text may not be equal.
        return this.suffixImageRes == headerEpoxyModel.suffixImageRes;
    }

    public final int getDefaultLayout() {
        return R.layout.view_header_layout;
    }

    public final void handlePostBind(Object obj, int position) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        // Throws when the hash differs from the one recorded at addTo, for example after title was
        // changed on an added model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        CharSequence charSequence = this.title;
        int imageCountHash = 0;
        // Folds the fields in the order title, imageCount, suffixImageRes. With base hash h, title
        // hash t, a null count and no icon, the result is ((h * 28629151 + t) * 31 + 0) * 31 - 1.
        int result = ((hashCode * 28629151) + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        String str = this.imageCount;
        if (str != null) {
            imageCountHash = str.hashCode();
        }
        return ((result + imageCountHash) * 31) + this.suffixImageRes;
    }

    public final HeaderEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "HeaderEpoxyModel_{title=" + this.title + ", imageCount=" + this.imageCount + ", suffixImageRes=" + this.suffixImageRes + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
    }

    // Builder setters of the generated model, as the Epoxy processor writes them: each marks the
    // model as changed (so a change after it is added is caught) and returns the model.

    @Override
    public final HeaderEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final HeaderEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Null is accepted here but makes bindHolder throw.
     */
    public final HeaderEpoxyModel title(CharSequence title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * An empty string hides the count view; null makes bindHolder throw.
     */
    public final HeaderEpoxyModel imageCount(String imageCount) {
        onMutation();
        this.imageCount = imageCount;
        return this;
    }

    public final HeaderEpoxyModel suffixImageRes(int suffixImageRes) {
        onMutation();
        this.suffixImageRes = suffixImageRes;
        return this;
    }
}
