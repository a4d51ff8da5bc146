/*
 * Holds one snapshot of the anime-result screen. Every field is final, so a change means building
 * a new instance, and copy$default's mask decides which fields carry over from the old one.
 * getVideoPath works out the playable video from the selected entry alone, never from entries.
 * equals, hashCode and toString cover all thirteen fields in constructor order, so states that
 * differ only in retryAfter or saveCount still count as different.
 */
package app.velrirel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.Position;

/**
 * Screen state of the anime result (VelriRelViewModel): the results made so far and the one shown,
 * the picked image and the server's id for it, the running job, the saved flags, the tab, and the
 * retry / close / rate-limit / save-count signals. Replaced as a whole through copy$default.
 */
public final class VelriRelState {
    /** Every result made from the picked image, oldest first. */
    public final List entries;
    /** The result shown, or null before the first one. */
    public final EditableEntry selected;
    /** The picked image (the picker's working copy). */
    public final String originalImagePath;
    /** The server's id of the picked image once uploaded, so later requests send the id. */
    public final String imagePath;
    /** The job running, with its loading message; null when none runs. */
    public final Position position;
    /** The shown image was saved to the gallery. */
    public final boolean isImageSaved;
    /** The shown video was saved to the gallery. */
    public final boolean isVideoSaved;
    /**
     * Required (checked in the constructor) and compared with == in equals, so two states match
     * only when they hold the very same MediaType instance.
     */
    public final MediaType mediaType;
    /** The "refresh for another result" tooltip is due. */
    public final boolean showRefreshTooltip;
    /** The last job failed: the retry button shows. */
    public final boolean showRetry;
    /** No effect was chosen, so the screen has nothing to make and closes. */
    public final boolean shouldClose;
    /** Free anime saves left today; null when no daily limit applies. */
    public final Integer saveCount;
    /** Seconds the server asked to wait (HTTP 429) before the next request. */
    public final Long retryAfter;

    /**
     * Stores every argument as given; the entries list is kept by reference, not copied, so a list
     * handed in must not be changed afterwards or the state changes with it.
     */
    public VelriRelState(List entries, EditableEntry selected, String originalImagePath, String imagePath, Position position,
                         boolean isImageSaved, boolean isVideoSaved, MediaType mediaType, boolean showRefreshTooltip, boolean showRetry,
                         boolean shouldClose, Integer saveCount, Long retryAfter) {
        // Only entries, both paths and mediaType must be non-null; selected, position, saveCount
        // and retryAfter may be null. A null here throws at once rather than later in hashCode.
        Intrinsics.checkNotNullParameter(entries, "entries");
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.entries = entries;
        this.selected = selected;
        this.originalImagePath = originalImagePath;
        this.imagePath = imagePath;
        this.position = position;
        this.isImageSaved = isImageSaved;
        this.isVideoSaved = isVideoSaved;
        this.mediaType = mediaType;
        this.showRefreshTooltip = showRefreshTooltip;
        this.showRetry = showRetry;
        this.shouldClose = shouldClose;
        this.saveCount = saveCount;
        this.retryAfter = retryAfter;
    }

    /** Each set bit of mask (1 entries ... 4096 retryAfter) keeps the state's value instead of the argument. */
    public static VelriRelState copy$default(VelriRelState state, List entries, EditableEntry selected, String originalImagePath,
                                             String imagePath, Position position, boolean isImageSaved, boolean isVideoSaved,
                                             MediaType mediaType, boolean showRefreshTooltip, boolean showRetry, boolean shouldClose,
                                             Integer saveCount, Long retryAfter, int mask) {
        // A clear bit takes the argument even when it is null or false. For example, all bits
        // together make 8191, and mask 8175 (8191 minus 16) keeps everything except position, so
        // passing null for position gives a state with no running job.
        return new VelriRelState(
                (mask & 1) != 0 ? state.entries : entries,
                (mask & 2) != 0 ? state.selected : selected,
                (mask & 4) != 0 ? state.originalImagePath : originalImagePath,
                (mask & 8) != 0 ? state.imagePath : imagePath,
                (mask & 16) != 0 ? state.position : position,
                (mask & 32) != 0 ? state.isImageSaved : isImageSaved,
                (mask & 64) != 0 ? state.isVideoSaved : isVideoSaved,
                (mask & 128) != 0 ? state.mediaType : mediaType,
                (mask & 256) != 0 ? state.showRefreshTooltip : showRefreshTooltip,
                (mask & 512) != 0 ? state.showRetry : showRetry,
                (mask & 1024) != 0 ? state.shouldClose : shouldClose,
                (mask & 2048) != 0 ? state.saveCount : saveCount,
                (mask & 4096) != 0 ? state.retryAfter : retryAfter);
    }

    /** The shown result's video: the gallery copy once exported, else the downloaded file; "" when none. */
    public final String getVideoPath() {
        EditableEntry entry = this.selected;
        if (entry == null) {
            return "";
        }
        // An exportPath of length zero counts as not exported, so the downloaded videoPath is
        // used, returned as it is.
        return entry.exportPath.length() > 0 ? entry.exportPath : entry.videoPath;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VelriRelState)) {
            return false;
        }
        VelriRelState that = (VelriRelState) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses the value's own equals,
        // so entries match when their lists hold equal elements in the same order.
        return Intrinsics.areEqual(entries, that.entries) && Intrinsics.areEqual(selected, that.selected)
                && Intrinsics.areEqual(originalImagePath, that.originalImagePath) && Intrinsics.areEqual(imagePath, that.imagePath)
                && Intrinsics.areEqual(position, that.position) && isImageSaved == that.isImageSaved
                && isVideoSaved == that.isVideoSaved && mediaType == that.mediaType && showRefreshTooltip == that.showRefreshTooltip
                && showRetry == that.showRetry && shouldClose == that.shouldClose
                && Intrinsics.areEqual(saveCount, that.saveCount) && Intrinsics.areEqual(retryAfter, that.retryAfter);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with the multiplier 31, counting each null
        // field as 0, so equal states always hash alike; overflow just wraps around.
        int h = entries.hashCode();
        h = h * 31 + (selected == null ? 0 : selected.hashCode());
        h = h * 31 + originalImagePath.hashCode();
        h = h * 31 + imagePath.hashCode();
        h = h * 31 + (position == null ? 0 : position.hashCode());
        h = h * 31 + Boolean.hashCode(isImageSaved);
        h = h * 31 + Boolean.hashCode(isVideoSaved);
        h = h * 31 + mediaType.hashCode();
        h = h * 31 + Boolean.hashCode(showRefreshTooltip);
        h = h * 31 + Boolean.hashCode(showRetry);
        h = h * 31 + Boolean.hashCode(shouldClose);
        h = h * 31 + (saveCount == null ? 0 : saveCount.hashCode());
        return h * 31 + (retryAfter == null ? 0 : retryAfter.hashCode());
    }

    @Override
    public final String toString() {
        // Prints every field by name in constructor order; entries and selected print through
        // their own toString.
        return "VelriRelState(entries=" + entries + ", selected=" + selected + ", originalImagePath=" + originalImagePath
                + ", imagePath=" + imagePath + ", position=" + position + ", isImageSaved=" + isImageSaved
                + ", isVideoSaved=" + isVideoSaved + ", mediaType=" + mediaType + ", showRefreshTooltip=" + showRefreshTooltip
                + ", showRetry=" + showRetry + ", shouldClose=" + shouldClose + ", saveCount=" + saveCount
                + ", retryAfter=" + retryAfter + ")";
    }
}
