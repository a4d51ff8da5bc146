/*
 * Card item for one sky background choice. It shows the background's thumbnail and name, a marker
 * and a filter icon when selected, and a spinning icon while loading. The setters only store state
 * in fields, and nothing on screen changes until updateUi reads all of them and applies them to
 * the child views. Callers therefore set the photo background, flags and listener first and then
 * call updateUi. The constructor inflates the layout into the card and will not finish if any
 * expected child view is absent.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.SkyBackgroundItemViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import coil.ImageLoader;
import coil.Coil;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;

import kotlin.LazyKt;

public final class SkyBackgroundItemView extends CardView {

    public final SkyBackgroundItemViewBinding binding;
    public PhotoBackground photoBackground;
    public boolean itemSelected;
    public boolean loading;
    public OnClickListener clickListener;
    public final Lazy loadingAnimation;

    public SkyBackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int id;
        // The two-argument inflate attaches the layout's views directly to this card, which is why
        // the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // id always holds the view being checked, so the exception at the end names the first
        // child that is missing. For example, with filter present but image_view absent, the
        // message names image_view.
        id = R.id.filter;
        ImageView filter = (ImageView)ViewBindings.findChildViewById(this, R.id.filter);
        if (filter != null) {
            id = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView)ViewBindings.findChildViewById(this, R.id.image_view);
            if (imageView != null) {
                id = R.id.loading;
                ImageView loading = (ImageView)ViewBindings.findChildViewById(this, R.id.loading);
                if (loading != null) {
                    id = R.id.selected_view;
                    View selectedView = ViewBindings.findChildViewById(this, R.id.selected_view);
                    if (selectedView != null) {
                        id = R.id.title;
                        TextView titleView = (TextView)ViewBindings.findChildViewById(this, R.id.title);
                        if (titleView != null) {
                            binding = SkyBackgroundItemViewBinding.bind(this);
                            // The rotation is built on first use only, so items that never show
                            // loading never create one.
                            loadingAnimation = LazyKt.lazy(SkyWizardLambdas.LOADING_ANIMATION);
                            setCardElevation((float)getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius((float)getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    private RotateAnimation getLoadingAnimation() {
        return (RotateAnimation)loadingAnimation.getValue();
    }

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    public final PhotoBackground getPhotoBackground() {
        PhotoBackground photoBackground = this.photoBackground;
        // Reading before setPhotoBackground throws, so updateUi fails on a view whose background
        // was never set.
        if (photoBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoBackground");
            throw null;
        }
        return photoBackground;
    }

    public final void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stored only; the title, marker and filter change on the next updateUi.
     */
    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPhotoBackground(PhotoBackground photoBackground) {
        Intrinsics.checkNotNullParameter(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    public final void updateUi() {
        SkyBackgroundItemViewBinding binding = this.binding;
        ShapeableImageView imageView = (ShapeableImageView)binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        // Coil loads the thumbnail asynchronously into imageView, so the picture may appear after
        // this method returns.
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
        request.data(thumbnailUrl);
        request.target(imageView);
        imageLoader.enqueue(request.build());
        String name = getPhotoBackground().getName();
        TextView titleView = binding.title;
        titleView.setText(name);
        titleView.setSelected(itemSelected);
        View selectedView = binding.selectedView;
        Intrinsics.checkNotNullExpressionValue(selectedView, "selectedView");
        // 0 is View.VISIBLE and 8 is View.GONE, so the marker takes no space when the item is not
        // selected.
        selectedView.setVisibility(itemSelected ? 0 : 8);
        ImageView filter = (ImageView)binding.filter;
        Intrinsics.checkNotNullExpressionValue(filter, "filter");
        // The filter icon needs selected and not loading, so a selected item that is loading shows
        // only the spinner.
        filter.setVisibility(itemSelected && !loading ? 0 : 8);
        ImageView loadingView = (ImageView)binding.loading;
        Intrinsics.checkNotNullExpressionValue(loadingView, "loading");
        loadingView.setVisibility(loading ? 0 : 8);
        // The same lazily created animation object is started each time loading is on, and cleared
        // otherwise so an idle item stops spinning.
        if (loading) {
            loadingView.startAnimation(getLoadingAnimation());
        } else {
            loadingView.clearAnimation();
        }

        // The stored listener is applied to the whole card here, so a listener changed through
        // setClickListener takes effect only when updateUi runs.
        setOnClickListener(clickListener);
    }
}
