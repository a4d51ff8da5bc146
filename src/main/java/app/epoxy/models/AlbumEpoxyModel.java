/*
 * Binds one album row. The model holds an Album and a click listener. When Epoxy binds it to an
 * AlbumHolder, it fills the name and count text, puts the listener on the container and queues a
 * Coil load of the cover into the image view. equals and hashCode cover the album, and only
 * whether a listener is set. The hash taken when the model is added to a controller is checked
 * again before and after each bind, so neither field may change once the model is added.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import coil.Coil;
import coil.ImageLoader;

import media.Album;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import ixvelio.app.remove.R;

public final class AlbumEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    /**
     * Must be set before binding; bindHolder throws UninitializedPropertyAccessException when it
     * is null.
     */
    public Album album;
    public View.OnClickListener listener;

    @Override
    public final void bind(EpoxyHolder holder) {
        bindHolder((AlbumHolder) holder);
    }

    /**
     * The model is added first, then its hash is recorded; handlePreBind and handlePostBind later
     * compare against that hash.
     */
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new AlbumHolder();
    }

    @Override
    public final void bind(Object holder) {
        bindHolder((AlbumHolder) holder);
    }

    // Fills the title and count, sets the click listener and loads the cover image.
    public final void bindHolder(AlbumHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView title = holder.title;
        Album album = this.album;
        if (album != null) {
            title.setText(album.name);
            TextView count = holder.count;
            Album albumForCount = this.album;
            if (albumForCount != null) {
                // The count is shown as its decimal string, so a count of 12 sets the text "12".
                count.setText(String.valueOf(albumForCount.count));
                (holder.container)
                        .setOnClickListener(this.listener);
                ImageView image = holder.image;
                Album albumForImage = this.album;
                if (albumForImage != null) {
                    // The request goes through the shared Coil loader for this context and runs
                    // asynchronously. The size of 100 asks for a 100 by 100 pixel image.
                    ImageLoader imageLoader = Coil.imageLoader(image.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(image.getContext());
                    requestBuilder.data(albumForImage.coverUri);
                    requestBuilder.target(image);
                    requestBuilder.size(100);
                    // The placeholder shows while the cover loads; setting it by id clears any
                    // placeholder drawable, so no value from another request carries over.
                    requestBuilder.placeholder(R.drawable.ic_image_place_holder);
                    imageLoader.enqueue(requestBuilder.build());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("album");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("album");
            throw null;
        }
        // Each null check on album ends in this same exception naming album, so an unset album
        // fails at the first read.
        Intrinsics.throwUninitializedPropertyAccessException("album");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlbumEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        AlbumEpoxyModel albumEpoxyModel = (AlbumEpoxyModel) obj;
        albumEpoxyModel.getClass();
        Album album = this.album;
        // Albums are compared with Album.equals, and two null albums count as equal.
        if (album == null ? albumEpoxyModel.album != null : !album.equals(albumEpoxyModel.album)) {
            return false;
        }
        // Listeners only count by whether they are set.
        return (this.listener == null) == (albumEpoxyModel.listener == null);
    }

    public final int getDefaultLayout() {
        return R.layout.view_album_layout;
    }

    public final void handlePostBind(Object obj, int position) {
        AlbumHolder albumHolder = (AlbumHolder) obj;
        // Throws if the hash now differs from the one recorded at addTo, which catches a field
        // changed inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        AlbumHolder albumHolder = (AlbumHolder) obj;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Combines the base hash, the album hash and 1 or 0 for the listener. With base hash h, a
        // null album and a set listener, the result is (h * 28629151 + 0) * 31 + 1, with ordinary
        // int overflow.
        int hashCode = super.hashCode();
        Album album = this.album;
        return (((hashCode * 28629151) + (album != null ? album.hashCode() : 0)) * 31) +
                (this.listener != null ? 1 : 0);
    }

    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AlbumEpoxyModel_{album=" + this.album + ", listener=" + this.listener + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        AlbumHolder albumHolder = (AlbumHolder) obj;
    }
}
