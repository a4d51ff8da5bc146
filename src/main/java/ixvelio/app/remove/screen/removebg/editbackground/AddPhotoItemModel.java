/*
 * An Epoxy model for the add-photo tile. It builds an AddPhotoItemView in code, passes its click
 * listener to the view on bind and clears it on unbind. After each bind it installs the view's
 * stored listener as the real click handler. The controller sets the id and listener through the
 * builder calls and then adds the model. Epoxy diffs it against the previous model with equals and
 * hashCode and rebinds only what changed.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemModel
    extends com.airbnb.epoxy.EpoxyModel<AddPhotoItemView>
    implements com.airbnb.epoxy.GeneratedModel<AddPhotoItemView> {

    /**
     * Set through onClickListener before addTo. Switching between null and non-null after the
     * model is added changes hashCode, which the bind-time validation rejects.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(AddPhotoItemView object) {
        object.setClickListener(clickListener);
    }

    @Override
    public final void bind(AddPhotoItemView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // With no previous AddPhotoItemModel to compare against, the listener is always pushed to
        // the view.
        if (!(previousModel instanceof AddPhotoItemModel)) {
            object.setClickListener(clickListener);
            return;
        }
        AddPhotoItemModel that = (AddPhotoItemModel) previousModel;
        // Listeners are compared only as present or absent, so replacing one non-null listener
        // with another is not passed on here.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
    }

    @Override
	public final View buildView(ViewGroup parent) {
		Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddPhotoItemView v = new AddPhotoItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height, so the tile sizes itself to its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
		return v;
	}

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to inflate, and reaching
        // this throws.
        throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        );
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the tile fill a whole row when the strip is laid out as a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Each model class of the strip builds its own view class, so each has its own view
        // type; a shared type would hand one class's view to another's bind.
        return 0x7e0b0006;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddPhotoItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddPhotoItemModel that = (AddPhotoItemModel) o;
        that.getClass();
        // This matches hashCode: the listener counts only as present or absent, never by identity.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        int listenerHash = (clickListener != null ? 1 : 0);
        return 28629151 * result + listenerHash;
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener="
            + clickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(AddPhotoItemView view) {
        // Clears the view's stored listener field so a recycled view does not keep this model's
        // callback there.
        view.setClickListener(null);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder eModel, AddPhotoItemView view, int position) {
        // Throws if the model's hash changed after addTo, that is, if the model was edited once
        // the controller had it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(AddPhotoItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bind only stores the listener on the view; this line makes it the click handler, after
        // the validation above has passed.
        view.setOnClickListener(view.clickListener);
    }

    // Builder calls of BackgroundSelectionController.

    @Override
    public final AddPhotoItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final AddPhotoItemModel onClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
