/*
 * Holds the views of one of six layouts in nine View-typed fields, plus an int tag naming the
 * constructor that filled them. Each constructor sets the tag to a fixed value from 0 to 5 and
 * assigns its nine views to the fields in its own order, so which widget a field holds, and its
 * type, depends on the tag. getRoot uses the tag to choose the root: types 0 and 5 return rootView
 * directly, and the others go through getContentRoot, which casts one field to ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

public final class AnimeEffectBinding implements ViewBinding {
    /**
     * Every field is declared as View, so callers must check layoutType and cast to the type that
     * constructor received; for example iconView holds an ImageButton for type 1 but a Group for
     * type 5.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final View iconView;
    @NonNull
    public final View titleView;
    @NonNull
    public final View imageView;
    @NonNull
    public final View textView;
    @NonNull
    public final View frameView;
    @NonNull
    public final View sliderView;
    @NonNull
    public final View tabLayout;
    @NonNull
    public final View toolbarView;

    // Which of the layout variants this binding was built from
    public final int layoutType;

    /**
     * Type 0: the root is the first argument, which may be any View, and getRoot returns it
     * uncast; the argument named editText lands in imageView and the RecyclerView lands in
     * sliderView.
     */
    public AnimeEffectBinding(@NonNull View frameLayout, @NonNull View imageView, @NonNull TextView textView, @NonNull FrameLayout progressBar, @NonNull TextView editText, @NonNull RecyclerView button1, @NonNull TextView button2, @NonNull TabLayout tabLayout, @NonNull LinearLayout linearLayout3) {
        this.layoutType = 0;
        this.rootView = frameLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.frameView = progressBar;
        this.imageView = editText;
        this.sliderView = button1;
        this.textView = button2;
        this.tabLayout = tabLayout;
        this.toolbarView = linearLayout3;
    }

    /**
     * Type 1: the root is a ConstraintLayout and iconView holds an ImageButton, while titleView,
     * imageView, textView and tabLayout all hold TextViews.
     */
    public AnimeEffectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView2, @NonNull TextView button1, @NonNull TextView button2, @NonNull TextView recyclerView, @NonNull TextView tabLayout) {
        this.layoutType = 1;
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.toolbarView = linearLayout;
        this.frameView = linearLayout2;
        this.sliderView = imageView2;
        this.titleView = button1;
        this.imageView = button2;
        this.textView = recyclerView;
        this.tabLayout = tabLayout;
    }

    /**
     * Type 2: apart from the root, titleView (a TextView) and toolbarView (a Toolbar), the six
     * remaining fields all hold ShapeableImageViews.
     */
    public AnimeEffectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView circleImageView, @NonNull ShapeableImageView imageView, @NonNull ShapeableImageView circleImageView2, @NonNull ShapeableImageView imageView2, @NonNull ShapeableImageView imageView3, @NonNull ShapeableImageView circleImageView3, @NonNull TextView textView9, @NonNull Toolbar toolbar) {
        this.layoutType = 2;
        this.rootView = constraintLayout;
        this.iconView = circleImageView;
        this.imageView = imageView;
        this.textView = circleImageView2;
        this.frameView = imageView2;
        this.sliderView = imageView3;
        this.tabLayout = circleImageView3;
        this.titleView = textView9;
        this.toolbarView = toolbar;
    }

    /**
     * Type 3: the root is a ConstraintLayout, tabLayout holds a MaterialButton and frameView a
     * FrameLayout.
     */
    public AnimeEffectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView1, @NonNull FrameLayout progressBar, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull TextView button2, @NonNull TextView button3, @NonNull MaterialButton button4, @NonNull TextView editText2) {
        this.layoutType = 3;
        this.rootView = constraintLayout;
        this.titleView = textView1;
        this.frameView = progressBar;
        this.iconView = imageView1;
        this.sliderView = imageView2;
        this.imageView = button2;
        this.textView = button3;
        this.tabLayout = button4;
        this.toolbarView = editText2;
    }

    /**
     * Type 4: the first argument, a ConstraintLayout, is stored in imageView and is what getRoot
     * returns, while rootView holds the fourth argument; tabLayout holds an AnimeEffectItemView.
     */
    public AnimeEffectBinding(@NonNull ConstraintLayout constraintLayout1, @NonNull ImageView constraintLayout2, @NonNull Button imageView, @NonNull View editText, @NonNull View button, @NonNull AnimeEffectItemView button4, @NonNull View tabLayout, @NonNull FrameLayout frameLayout, @NonNull TextView toolbarView) {
        this.layoutType = 4;
        this.imageView = constraintLayout1;
        this.textView = constraintLayout2;
        this.sliderView = imageView;
        this.rootView = editText;
        this.iconView = button;
        this.tabLayout = button4;
        this.toolbarView = tabLayout;
        this.frameView = frameLayout;
        this.titleView = toolbarView;
    }

    /**
     * Type 5: the root is the first argument, which may be any View, and getRoot returns it
     * uncast; toolbarView holds a Slider, and iconView and textView both hold Groups.
     */
    public AnimeEffectBinding(@NonNull View constraintLayout1, @NonNull Group group1, @NonNull ImageView group2, @NonNull ImageView imageView1, @NonNull Group imageView2, @NonNull ImageView progressBar, @NonNull ImageView imageView3, @NonNull Slider imageView4, @NonNull TabLayout tabLayout) {
        this.layoutType = 5;
        this.rootView = constraintLayout1;
        this.iconView = group1;
        this.titleView = group2;
        this.imageView = imageView1;
        this.textView = imageView2;
        this.frameView = progressBar;
        this.sliderView = imageView3;
        this.toolbarView = imageView4;
        this.tabLayout = tabLayout;
    }

    /**
     * Casts rootView for types 1 to 3 and imageView for every other tag, which suits type 4;
     * getRoot never calls this for types 0 and 5, whose imageView is not a ConstraintLayout.
     */
    public final ConstraintLayout getContentRoot() {
        switch (layoutType) {
            case 1: return (ConstraintLayout)rootView;
            case 2: return (ConstraintLayout)rootView;
            case 3: return (ConstraintLayout)rootView;
            default: return (ConstraintLayout)imageView;
        }
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public View getRoot() {
        // Types 0 and 5 accept any View as their root, so it is returned without a cast; a type 4
        // binding skips this branch and gets its first constructor argument through
        // getContentRoot.
        if (layoutType == 0 || layoutType == 5) {
            return rootView;
        }
        return getContentRoot();
    }
}
