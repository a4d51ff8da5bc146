/*
 * Extensions on VelriRelViewModel that change its result state: an atomic update, adding or
 * replacing a result, and handling a failed job.
 */
package app.velrirel

/** Replaces the anime result state with [transform] of it, retrying while another writer wins. */
fun VelriRelViewModel.updateState(transform: (VelriRelState) -> VelriRelState) {
    while (true) {
        val value = state.value
        // compareAndSet fails when another writer changed the state since the read; transform then
        // runs again on the new value, so it must have no side effects.
        if (state.compareAndSet(value, transform(value as VelriRelState))) return
    }
}

/**
 * Adds [entry] to the results (or replaces the one from the same image) and shows it; the running
 * job ends. [originalId] is the server's id of the picked image, [isRefresh] the video-saved flag
 * and [showRefreshTooltip] whether the refresh tooltip is due; each one left null keeps its value.
 * A new result starts unsaved.
 */
fun VelriRelViewModel.upsertEntry(
    entry: EditableEntry,
    originalId: String? = null,
    isRefresh: Boolean? = null,
    showRefreshTooltip: Boolean? = null,
) {
    val sameEntry = (state.value as VelriRelState).selected?.sourcePath == entry.sourcePath
    var mask = 0
    if (originalId == null) mask = mask or 2
    if (sameEntry) mask = mask or 4
    if (isRefresh == null) mask = mask or 8
    if (showRefreshTooltip == null) mask = mask or 32
    // Each set bit makes upsertEntry use that parameter's default in place of the value passed
    // here. For example, the same source path, originalId "id7" and nulls for the rest give 4|8|32
    // = 44.
    VelriRelViewModel.`upsertEntry$default`(this, entry, originalId ?: "", false, isRefresh ?: false, showRefreshTooltip ?: false, mask)
}

/**
 * A job failed: it stops, the retry button shows and the error is reported (error popup). A failed
 * video leaves the screen on the image.
 */
suspend fun VelriRelViewModel.handleError(errorCode: Int, retryPolicy: RetryPolicy) {
    // Mask 7663 clears the running job and sets the retry flag.
    updateState { VelriRelState.`copy$default`(it, null, null, null, null, null, false, false, null, false, true, false, null, null, 7663) }
    if (retryPolicy == RetryPolicy.GENERATE_VIDEO) setMediaType(MediaType.IMAGE)
    // Sent after the state change, so the retry flag is already set when the error goes out.
    emitError(errorCode, null)
}
