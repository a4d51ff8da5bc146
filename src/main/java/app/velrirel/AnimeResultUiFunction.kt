/*
 * Pushes each AnimeResultUiModel snapshot onto one of two screens, chosen by kind: 0 means the
 * receiver is an AnimeImageResultFragment, and any other value means it is an AnimeResultActivity.
 * On the fragment it only picks which image to show and sets up the compare, undo and redo
 * buttons. On the activity it shows errors, popups, the image or video result, a tooltip and the
 * save counter, and it can close the screen. One-shot flags are shown once and then cleared with
 * viewModel.state.update, so that the next snapshot does not show the same popup again.
 */
package app.velrirel

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import androidx.core.view.isVisible
import appcontext.AppContextHolder
import app.base.DefaultArgs
import app.base.StandardDialogButton
import kotlinx.coroutines.flow.update
import app.coroutine.PreferenceHelper
import popup.DialogActionPopup
import popup.PopupType
import popup.TooltipPopup
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

class AnimeResultUiFunction(
    private val receiver: Any,
    private val kind: Int,
) {
    fun updateUi(k: AnimeResultUiModel) {
        when (kind) {
            0 -> {
                // A receiver of the wrong type for kind makes this cast throw ClassCastException.
                val f = receiver as AnimeImageResultFragment

                // A current entry with a non-empty path is an edited result that can be compared
                // with the original; a missing entry or an empty path falls back to the original
                // image with compare hidden.
                val origin = k.currentEntry?.imagePath.orEmpty()
                if (origin.isNotEmpty()) {
                    f.showImage(origin)
                    f.requireBinding().btnCompare.isVisible = true
                } else {
                    f.showImage(k.originalImagePath)
                    f.requireBinding().btnCompare.isVisible = false
                }
                // Undo and redo appear only once there are two or more history entries. With three
                // entries and the current one at index 0, undo is disabled and redo is enabled. If
                // the current entry is null or not in the list, indexOf gives -1, so undo is
                // disabled and redo is enabled.
                f.requireBinding().btnUndo.isVisible = k.history.size > 1
                f.requireBinding().btnUndo.isEnabled = k.history.indexOf(k.currentEntry) > 0
                f.requireBinding().btnRedo.isVisible = k.history.size > 1
                f.requireBinding().btnRedo.isEnabled = k.history.indexOf(k.currentEntry) < k.history.size - 1
            }

            else -> {
                val f = receiver as AnimeResultActivity
                // The blocking overlay covers the content for an error and also for a retry-only
                // state.
                f.binding.blockView.isVisible = k.error != null || k.showRetry
                f.binding.btnRetry.isVisible = k.showRetry
                val error = k.error
                if (error != null) {
                    f.showError(f.getString(error.textRes))
                } else {
                    f.hideError()
                }

                if (k.isImageSaved) {
                    DefaultArgs.showSavedPopup(
                        f.supportFragmentManager,
                        f.getString(R.string.popup_saved_image_title)
                    )
                    // Clearing the flag makes later emissions skip the saved popup until another
                    // save sets it again.
                    f.viewModel.state.update { it.copy(isImageSaved = false) }
                }

                if (k.isVideoSaved) {
                    // Only non-premium users have their saves counted toward the save limit.
                    if (!f.isPremium) {
                        PreferenceHelper.setUsedSaveCount(PreferenceHelper.getUsedSaveCount() + 1)
                    }

                    // The stored SAVED_ANIME_IMAGE_COUNT counter goes up by one for each video
                    // save.
                    val count = PreferenceHelper.getInt(AppContextHolder.get(), "SAVED_ANIME_IMAGE_COUNT")
                    PreferenceHelper.putInt(AppContextHolder.get(), count + 1, "SAVED_ANIME_IMAGE_COUNT")

                    DefaultArgs.showSavedPopup(
                        f.supportFragmentManager,
                        f.getString(R.string.popup_saved_video_title)
                    )

                    f.viewModel.state.update { it.copy(isVideoSaved = false) }
                }

                val isImage = k.mediaType == MediaType.IMAGE
                if (isImage) {
                    f.showImageResult()
                } else {
                    // The tag check stops repeated snapshots from replacing the video fragment and
                    // restarting its player; commitAllowingStateLoss lets this run even after the
                    // activity state is saved.
                    if (f.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") == null) {
                        f.supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.media_container,
                                AnimeVideoResultFragment(),
                                "AnimeVideoResultFragment"
                            )
                            .commitAllowingStateLoss()
                    }
                }

                // Share and save are enabled for both image and video results.
                f.binding.btnShare.isEnabled = true
                f.binding.btnSave.isEnabled = true

                // The tooltip is shown only once: the preference records that it was seen, and the
                // state flag is cleared.
                if (k.showRefreshTooltip) {
                    TooltipPopup.show(f.binding.anchor, PopupType.ANIME_REFRESH, Gravity.BOTTOM, null)
                    val viewModel = f.viewModel
                    PreferenceHelper.putBoolean(
                        AppContextHolder.get(),
                        "IS_ANIME_REFRESH_TOOLTIP_SHOWED",
                        true
                    )
                    viewModel.state.update { it.copy(showRefreshTooltip = false) }
                }

                if (k.shouldClose) {
                    // The caller receives RESULT_OK with extra_close set to true.
                    val i = Intent()
                    i.putExtra("extra_close", true)
                    f.setResult(Activity.RESULT_OK, i)
                    f.finish()
                }

                k.rateLimitSeconds?.let { remaining ->
                    val time = "${remaining / 60}m${remaining % 60}s"
                    val builder = SpannableStringBuilder()
                    val body = f.getString(R.string.popup_error_rate_limit_body, time)
                    builder.append(body)
                    // The bold span covers the first place where the formatted time appears in the
                    // body text.
                    val start = body.indexOf(time)
                    val end = time.length + start
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val message = SpannedString(builder)
                    val title = f.getString(R.string.popup_error_rate_limit_title)
                    val popup = DialogActionPopup()
                    popup.title = title
                    popup.message = message
                    popup.title = title
                    popup.positiveAction = StandardDialogButton(f, 1)
                    popup.negativeAction = null
                    // The dialog cannot be cancelled, so it closes only through its positive
                    // button.
                    popup.isCancelable = false
                    popup.iconRes = R.drawable.ic_server_outage
                    popup.gravity = Gravity.CENTER
                    popup.onDismiss = null
                    popup.show(f.supportFragmentManager, null)
                    // Setting rateLimitSeconds back to null keeps the dialog from opening again on
                    // the next emission.
                    f.viewModel.state.update { it.copy(rateLimitSeconds = null) }
                }

                // For a locked feature the numeric counter is replaced by the diamond; otherwise
                // both the counter and its layout are hidden while saveCount is null.
                val isLocked = f.viewModel.requiresPremium("anime")
                if (isLocked) {
                    f.binding.counterLayout.counter.isVisible = false
                    f.binding.counterLayout.diamond.isVisible = true
                } else {
                    f.binding.counterLayout.saveCountLayout.isVisible = k.saveCount != null
                    f.binding.counterLayout.counter.isVisible = k.saveCount != null
                    f.binding.counterLayout.counter.text = k.saveCount?.toString().orEmpty()
                    f.binding.counterLayout.diamond.isVisible = false
                }
            }
        }
    }

    /**
     * Calling the instance runs updateUi, so it can be passed wherever a suspend function taking
     * the model is expected.
     */
    suspend operator fun invoke(k: AnimeResultUiModel) {
        updateUi(k)
    }
}
