/*
 * Immutable snapshot of the remove-object editor's UI: detected objects, suggested ids, two
 * tooltip flags, text and wire mask strings with their removed flags, and the pro and super-erase
 * flags. copy builds a new instance from a source model plus replacement values chosen field by
 * field, and equals, hashCode and toString each cover all ten fields. Only suggestedObjectIds is
 * checked for null; detectedObjects, textMask and wireMask may be null.
 */
package app.remove.editor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveObjectUiModel {
    /**
     * May be null; hashCode counts null as 0 and UiModelApplier skips its object block when it is
     * null.
     */
    public final List detectedObjects;
    public final boolean isProUser;
    public final boolean isSuperEraseEnabled;
    public final boolean isTextRemoved;
    public final boolean isWireRemoved;
    public final boolean shouldShowSuggestionMessage;
    public final boolean shouldShowSuperEraseSettingTooltip;

    public final String textMask;

    /**
     * Never null: checked in the constructor and again in copy.
     */
    public final List suggestedObjectIds;

    public final String wireMask;

    public RemoveObjectUiModel(List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage,
            boolean shouldShowSuperEraseSettingTooltip, String textMask, String wireMask, boolean isTextRemoved,
            boolean isWireRemoved, boolean isProUser, boolean isSuperEraseEnabled) {
        Intrinsics.checkNotNullParameter(suggestedObjectIds, "suggestedObjectIds");
        this.detectedObjects = detectedObjects;
        this.suggestedObjectIds = suggestedObjectIds;
        this.shouldShowSuggestionMessage = shouldShowSuggestionMessage;
        this.shouldShowSuperEraseSettingTooltip = shouldShowSuperEraseSettingTooltip;
        this.textMask = textMask;
        this.wireMask = wireMask;
        this.isTextRemoved = isTextRemoved;
        this.isWireRemoved = isWireRemoved;
        this.isProUser = isProUser;
        this.isSuperEraseEnabled = isSuperEraseEnabled;
    }

    // Each bit of mask keeps the corresponding field of the source model
    public static RemoveObjectUiModel copy(RemoveObjectUiModel removeObjectUiModel, List detectedObjects,
            List suggestedObjectIds, boolean shouldShowSuggestionMessage, boolean shouldShowSuperEraseSettingTooltip,
            String textMask, String wireMask, boolean isTextRemoved, boolean isWireRemoved, boolean isProUser,
            boolean isSuperEraseEnabled, int mask) {
        // Bits 1 through 512 follow the constructor's parameter order. Example: mask 767 (all ten
        // bits but 256) keeps everything except isProUser, which comes from the argument; mask
        // 1021 (all but 2) replaces only suggestedObjectIds.
        List newDetectedObjects = (mask & 1) != 0 ? removeObjectUiModel.detectedObjects : detectedObjects;
        List newSuggestedObjectIds = (mask & 2) != 0 ? removeObjectUiModel.suggestedObjectIds : suggestedObjectIds;
        boolean newShowSuggestion = (mask & 4) != 0 ? removeObjectUiModel.shouldShowSuggestionMessage : shouldShowSuggestionMessage;
        boolean newShowTooltip = (mask & 8) != 0 ? removeObjectUiModel.shouldShowSuperEraseSettingTooltip : shouldShowSuperEraseSettingTooltip;
        String newTextMask = (mask & 16) != 0 ? removeObjectUiModel.textMask : textMask;
        String newWireMask = (mask & 32) != 0 ? removeObjectUiModel.wireMask : wireMask;
        boolean newTextRemoved = (mask & 64) != 0 ? removeObjectUiModel.isTextRemoved : isTextRemoved;
        boolean newWireRemoved = (mask & 128) != 0 ? removeObjectUiModel.isWireRemoved : isWireRemoved;
        boolean newProUser = (mask & 256) != 0 ? removeObjectUiModel.isProUser : isProUser;
        boolean newSuperEraseEnabled = (mask & 512) != 0 ? removeObjectUiModel.isSuperEraseEnabled : isSuperEraseEnabled;
        removeObjectUiModel.getClass();
        Intrinsics.checkNotNullParameter(newSuggestedObjectIds, "suggestedObjectIds");
        return new RemoveObjectUiModel(newDetectedObjects, newSuggestedObjectIds, newShowSuggestion, newShowTooltip,
                newTextMask, newWireMask, newTextRemoved, newWireRemoved, newProUser, newSuperEraseEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveObjectUiModel)) {
            return false;
        }
        RemoveObjectUiModel removeObjectUiModel = (RemoveObjectUiModel) obj;
        // Object fields compare with Intrinsics.areEqual, which accepts nulls on either side;
        // booleans compare directly.
        if (!Intrinsics.areEqual(this.detectedObjects, removeObjectUiModel.detectedObjects) || !Intrinsics.areEqual(this.suggestedObjectIds, removeObjectUiModel.suggestedObjectIds) || this.shouldShowSuggestionMessage != removeObjectUiModel.shouldShowSuggestionMessage || this.shouldShowSuperEraseSettingTooltip != removeObjectUiModel.shouldShowSuperEraseSettingTooltip || !Intrinsics.areEqual(this.textMask, removeObjectUiModel.textMask) || !Intrinsics.areEqual(this.wireMask, removeObjectUiModel.wireMask) || this.isTextRemoved != removeObjectUiModel.isTextRemoved || this.isWireRemoved != removeObjectUiModel.isWireRemoved || this.isProUser != removeObjectUiModel.isProUser || this.isSuperEraseEnabled != removeObjectUiModel.isSuperEraseEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.detectedObjects;
        // Fields fold in constructor order with a multiplier of 31; null object fields add 0, and
        // 1231 or 1237 is what Boolean.hashCode gives for true or false.
        int iG = (((list == null ? 0 : list.hashCode()) * 31) + this.suggestedObjectIds.hashCode()) * 31;
        int iG2 = ((((iG + Boolean.hashCode(this.shouldShowSuggestionMessage)) * 31) + Boolean.hashCode(this.shouldShowSuperEraseSettingTooltip)) * 31);
        String str = this.textMask;
        int iHashCode = (((iG2 + (str == null ? 0 : str.hashCode())) * 31) + (this.wireMask != null ? this.wireMask.hashCode() : 0)) * 31;
        return (((((((iHashCode + Boolean.hashCode(this.isTextRemoved)) * 31) + Boolean.hashCode(this.isWireRemoved)) * 31) + Boolean.hashCode(this.isProUser)) * 31) + (this.isSuperEraseEnabled ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        return "RemoveObjectUiModel(detectedObjects=" + this.detectedObjects + ", suggestedObjectIds=" + this.suggestedObjectIds + ", shouldShowSuggestionMessage=" + this.shouldShowSuggestionMessage + ", shouldShowSuperEraseSettingTooltip=" + this.shouldShowSuperEraseSettingTooltip + ", textMask=" + this.textMask + ", wireMask=" + this.wireMask + ", isTextRemoved=" + this.isTextRemoved + ", isWireRemoved=" + this.isWireRemoved + ", isProUser=" + this.isProUser + ", isSuperEraseEnabled=" + this.isSuperEraseEnabled + ")";
    }
}
