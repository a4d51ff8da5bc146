/*
 * Full-width row view for one text style choice: it inflates its layout into itself and keeps a
 * binding to the inner text view. It stores a style item and a click listener but applies neither;
 * TextItemViewModel sets both in bind and applies them to the view in handlePostBind.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import ixvelio.app.remove.databinding.EditorTextItemViewBinding;

public final class TextItemView extends FrameLayout {
    public final EditorTextItemViewBinding binding;
    public View.OnClickListener clickListener;
    public TextStyleBuilder item;

    public TextItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates with this as the root and attaches the children to it, so the binding below
        // wraps this view itself.
        LayoutInflater.from(context).inflate(R.layout.editor_text_item_view, this);
        // Fails fast with the resource name when the layout lacks the text child, rather than
        // creating a binding with a missing view.
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
        if (textView != null) {
            this.binding = EditorTextItemViewBinding.bind(this);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.text)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final TextStyleBuilder getItem() {
        TextStyleBuilder textStyleBuilder = this.item;
        if (textStyleBuilder != null) {
            return textStyleBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(TextStyleBuilder value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.item = value;
    }
}
