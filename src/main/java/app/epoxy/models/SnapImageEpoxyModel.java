/*
 * Binds one image tile from an image Uri and an optional click listener. bindHolder queues a Coil
 * load of that Uri into the SnapImageHolder's image view, then attaches the listener to the same
 * view. equals and hashCode cover the Uri and only whether a listener is set. The hash recorded
 * when the model is added is compared before and after each bind, so the builder setters must run
 * before adding.
 */
package app.epoxy.models;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.OnModelClickListener;

import coil.Coil;
import coil.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import ixvelio.app.remove.R;

public final class SnapImageEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    /**
     * Required before binding: bindHolder throws UninitializedPropertyAccessException when it is
     * null.
     */
    public Uri imageUri;
    public View.OnClickListener clickListener;

    @Override
    public final void bind(EpoxyHolder holder) {
        bindHolder((SnapImageHolder) holder);
    }

    // Loads the image and sets its click listener.
    public final void bindHolder(SnapImageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ImageView image = holder.image;
        // The holder's view is checked first, so a holder whose bindView has not run fails with
        // "image" before the Uri is looked at.
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        Uri uri = this.imageUri;
        if (uri != null) {
            // The load runs asynchronously through the shared Coil loader, and size 100 asks for a
            // 100 by 100 pixel result. No placeholder is set here.
            ImageLoader imageLoader = Coil.imageLoader(image.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(image.getContext());
            requestBuilder.data(uri);
            requestBuilder.target(image);
            requestBuilder.size(100);
            imageLoader.enqueue(requestBuilder.build());
            View clickTarget = holder.image;
            if (clickTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            // The listener goes on the image view itself. A null listener removes one left from an
            // earlier bind of the recycled view.
            clickTarget.setOnClickListener(this.clickListener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageUri");
        throw null;
    }

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new SnapImageHolder();
    }

    public final void bind(Object obj) {
        bindHolder((SnapImageHolder) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SnapImageEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        SnapImageEpoxyModel snapImageEpoxyModel = (SnapImageEpoxyModel) obj;
        snapImageEpoxyModel.getClass();
        Uri uri = this.imageUri;
        // Uris compare with Uri.equals; two null Uris count as equal.
        if (uri == null ? snapImageEpoxyModel.imageUri != null : !uri.equals(snapImageEpoxyModel.imageUri)) {
            return false;
        }
        return (this.clickListener == null) == (snapImageEpoxyModel.clickListener == null);
    }

    public final int getDefaultLayout() {
        return R.layout.view_snap_image_view;
    }

    public final void handlePostBind(Object obj, int position) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        // Throws when the hash differs from the one recorded at addTo, such as after a new Uri was
        // set on an added model.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        Uri uri = this.imageUri;
        // With base hash h, Uri hash u and a set listener, the result is (h * 28629151 + u) * 31 +
        // 1.
        return (((hashCode * 28629151) + (uri != null ? uri.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    public final SnapImageEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final String toString() {
        return "SnapImageEpoxyModel_{imageUri=" + this.imageUri + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
    }

    // Builder setters of the generated model, as the Epoxy processor writes them: each marks the
    // model as changed (so a change after it is added is caught) and returns the model.

    @Override
    public final SnapImageEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    // The listener gets the model, its holder, the clicked view and the adapter position. It is
    // taken as a function because this model extends the raw EpoxyModelWithHolder, which
    // OnModelClickListener's type bound does not accept.
    public final SnapImageEpoxyModel clickListener(Function4<SnapImageEpoxyModel, SnapImageHolder, View, Integer, Unit> clickListener) {
        onMutation();
        // Null clears the listener. Otherwise each click calls the function with the model and
        // holder cast to SnapImageEpoxyModel and SnapImageHolder.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(
                (OnModelClickListener) (model, parentView, clickedView, position) ->
                        clickListener.invoke((SnapImageEpoxyModel) model, (SnapImageHolder) parentView, clickedView, position));
        return this;
    }

    @Override
    public final SnapImageEpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        // Builds the id from several keys and returns the typed model for chaining.
        super.id(key, otherKeys);
        return this;
    }

    public final SnapImageEpoxyModel imageUri(Uri imageUri) {
        onMutation();
        this.imageUri = imageUri;
        return this;
    }

    /**
     * Returns the Uri as set, which is null until imageUri(Uri) gives it a value.
     */
    public final Uri imageUri() {
        return this.imageUri;
    }
}
