/*
 * Item view for the editor navigation list. It inflates the editor item layout into itself, checks
 * that the container, icon and title children exist, and keeps the resulting binding. Its tool,
 * selected flag and click listener are plain fields: NavigationItemModel sets them in bind and
 * reads them back in handlePostBind to fill the bound views. Calling a setter alone changes
 * nothing on screen.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.EditorItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class NavigationItemView extends ConstraintLayout {
    public final EditorItemViewBinding binding;
    public View.OnClickListener clickListener;
    public EditorTool item;
    public boolean itemSelected;

    public NavigationItemView(Context context, AttributeSet set) {
        super(context, set);
        // Inflating with this view as the root attaches the layout's children directly under it,
        // which is what the child lookups below expect.
        LayoutInflater.from(context).inflate(R.layout.editor_item_view, this);
        // id is updated before each lookup, so it holds the child that failed, and the exception
        // names it.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(this, R.id.container);
        if (container != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(this, R.id.icon);
            if (icon != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                if (title != null) {
                    binding = EditorItemViewBinding.bind(this);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries that
        // child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final EditorTool getItem() {
        EditorTool item = this.item;
        // Reading the item before setItem throws Kotlin's uninitialized-property exception, so the
        // model must bind an item before handlePostBind runs.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        return item;
    }

    public final boolean getItemSelected() {
        return itemSelected;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItem(EditorTool item) {
        this.item = item;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
