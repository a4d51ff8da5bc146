/*
 * Gives access to a sticker page whose inflated layout is a single EpoxyRecyclerView; inflate
 * builds that view and stores it in both fields, and getRoot returns it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.R;

public final class StickerPageBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView stickerList;

  @NonNull
  public final EpoxyRecyclerView secondaryList;

  public StickerPageBinding(@NonNull EpoxyRecyclerView stickerList,
      @NonNull EpoxyRecyclerView secondaryList) {
    this.stickerList = stickerList;
    this.secondaryList = secondaryList;
  }

  @NonNull
  public static StickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new view detached, with parent only supplying layout parameters, so
    // the caller must add the root to a container itself.
    View root = inflater.inflate(R.layout.fragment_editor_sticker_page, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root is itself the list, so both fields point to it
    EpoxyRecyclerView stickerList = (EpoxyRecyclerView) root;

    // A root of any other type has already failed the cast above with a ClassCastException before
    // this point.
    return new StickerPageBinding(stickerList, stickerList);
  }

    /** The layout's root view. */
    @NonNull
    @Override
    public EpoxyRecyclerView getRoot() {
        return stickerList;
    }
}
