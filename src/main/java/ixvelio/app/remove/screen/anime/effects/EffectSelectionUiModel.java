/*
 * Immutable snapshot of the effect-selection screen, held in EffectSelectionViewModel's state
 * flow. Nine fields come from the constructor, and effects is derived from selectedCategory. copy
 * builds the next snapshot, taking each field from either the arguments or the old model as a
 * bitmask decides. equals, hashCode and toString cover the nine constructor fields and leave
 * effects out.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.Effect;

public final class EffectSelectionUiModel {
    /**
     * Category list; it must not be null when copy takes it from the arguments.
     */
    public final List categories;
    public final FilterItem selectedCategory;
    public final Effect selectedEffect;
    /**
     * selectEffect sets this to true when no photo has been picked yet.
     */
    public final boolean showImagePicker;
    public final boolean isLoading;
    /**
     * selectEffect sets this to true when a photo is already picked, the reverse of
     * showImagePicker.
     */
    public final boolean showRenderType;
    public final boolean isPhotoPicked;
    /**
     * Raised when a premium effect is picked without premium status; selectEffect changes nothing
     * else in that case.
     */
    public final boolean showPremium;
    /**
     * Cleared by dismissAnimeStyleTutorial.
     */
    public final boolean showGuideline;
    // The selected category's effects, the list the screen shows; empty with no category.
    public final List effects;

    public EffectSelectionUiModel() {
        // Starting state: no categories, no selection and every flag false.
        this(EmptyList.INSTANCE, null, null, false, false, false, false, false, false);
    }

    public EffectSelectionUiModel(List categories, FilterItem filterItem, Effect effect, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.categories = categories;
        this.selectedCategory = filterItem;
        this.selectedEffect = effect;
        this.showImagePicker = z;
        this.isLoading = z2;
        this.showRenderType = z3;
        this.isPhotoPicked = z4;
        this.showPremium = z5;
        this.showGuideline = z6;
        // A category whose enableFaceRegion is null gives an empty list, so effects is never null.
        this.effects = filterItem != null && filterItem.enableFaceRegion != null ? filterItem.enableFaceRegion : EmptyList.INSTANCE;
    }

    // Each set bit in i keeps the model's current value for the matching field instead of the argument.
    public static EffectSelectionUiModel copy(EffectSelectionUiModel model, ArrayList list, FilterItem filterItem, Effect effect, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        // Bit values in argument order: 1 categories, 2 selectedCategory, 4 selectedEffect, 8
        // showImagePicker, 16 isLoading, 32 showRenderType, 64 isPhotoPicked, 128 showPremium, 256
        // showGuideline. Example: i = 509 sets every bit except 2, so only selectedCategory comes
        // from the argument and every other field is kept.
        List categories = list;
        if ((i & 1) != 0) {
            categories = model.categories;
        }
        FilterItem selectedCategory = filterItem;
        if ((i & 2) != 0) {
            selectedCategory = model.selectedCategory;
        }
        Effect selectedEffect = effect;
        if ((i & 4) != 0) {
            selectedEffect = model.selectedEffect;
        }
        boolean showImagePicker = z;
        if ((i & 8) != 0) {
            showImagePicker = model.showImagePicker;
        }
        boolean isLoading = z2;
        if ((i & 16) != 0) {
            isLoading = model.isLoading;
        }
        boolean showRenderType = z3;
        if ((i & 32) != 0) {
            showRenderType = model.showRenderType;
        }
        boolean isPhotoPicked = z4;
        if ((i & 64) != 0) {
            isPhotoPicked = model.isPhotoPicked;
        }
        boolean showPremium = z5;
        if ((i & 128) != 0) {
            showPremium = model.showPremium;
        }
        boolean showGuideline = z6;
        if ((i & 256) != 0) {
            showGuideline = model.showGuideline;
        }
        // Throws NullPointerException when model is null, even if i is 0 and no bit read from it.
        model.getClass();
        // Throws when bit 1 is clear and list is null; the other reference arguments may be null.
        Intrinsics.checkNotNullParameter(categories, "categories");
        // effects is not passed; the constructor derives it again from the chosen
        // selectedCategory.
        return new EffectSelectionUiModel(categories, selectedCategory, selectedEffect, showImagePicker, isLoading, showRenderType, isPhotoPicked, showPremium, showGuideline);
    }

    @Override // java.lang.Object
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectSelectionUiModel)) {
            return false;
        }
        EffectSelectionUiModel effectSelectionUiModel = (EffectSelectionUiModel) other;
        // Fields are compared in constructor order; effects is skipped because it follows from
        // selectedCategory.
        if (!Intrinsics.areEqual(this.categories, effectSelectionUiModel.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedCategory, effectSelectionUiModel.selectedCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedEffect, effectSelectionUiModel.selectedEffect)) {
            return false;
        }
        if (showImagePicker != effectSelectionUiModel.showImagePicker) {
            return false;
        }
        if (isLoading != effectSelectionUiModel.isLoading) {
            return false;
        }
        if (showRenderType != effectSelectionUiModel.showRenderType) {
            return false;
        }
        if (isPhotoPicked != effectSelectionUiModel.isPhotoPicked) {
            return false;
        }
        if (showPremium != effectSelectionUiModel.showPremium) {
            return false;
        }
        return showGuideline == effectSelectionUiModel.showGuideline;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-multiplier hash over the same nine fields in order, with a null
        // selectedCategory or selectedEffect counting as 0. The showGuideline term is added after
        // the final multiply, so models that are equal get equal hashes.
        int m = this.categories.hashCode() * 31;
        FilterItem filterItem = this.selectedCategory;
        int hash = (m + (filterItem == null ? 0 : filterItem.hashCode())) * 31;
        Effect effect = this.selectedEffect;
        return Boolean.hashCode(this.showGuideline) + ((((((hash + (effect != null ? effect.hashCode() : 0)) * 31 + Boolean.hashCode(this.showImagePicker)) * 31 + Boolean.hashCode(this.isLoading)) * 31 + Boolean.hashCode(this.showRenderType)) * 31 + Boolean.hashCode(this.isPhotoPicked)) * 31 + Boolean.hashCode(this.showPremium)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the nine constructor fields in order; effects is not printed.
        StringBuilder builder = new StringBuilder("EffectSelectionUiModel(categories=");
        builder.append(this.categories);
        builder.append(", selectedCategory=");
        builder.append(this.selectedCategory);
        builder.append(", selectedEffect=");
        builder.append(this.selectedEffect);
        builder.append(", showImagePicker=");
        builder.append(this.showImagePicker);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", showRenderType=");
        builder.append(this.showRenderType);
        builder.append(", isPhotoPicked=");
        builder.append(this.isPhotoPicked);
        builder.append(", showPremium=");
        builder.append(this.showPremium);
        builder.append(", showGuideline=");
        builder.append(this.showGuideline);
        builder.append(")");
        return builder.toString();
    }
}
