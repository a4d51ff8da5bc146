/*
 * Carries the editor's handlers. Each reads or updates editorState through MainEditorUiModel.copy
 * and reaches the view only by sending events through the session. initialize must run first,
 * because its collector turns every new cut-out source into state and view images, including the
 * source onCropCompleted sets. Crop, change background and save all go through withCurrentMask, so
 * each of them reads the mask the user painted.
 */
@file:JvmName("MainEditorActions")

package app.removebg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.base.updateCounter
import data.RemoveBgSource
import ixvelio.app.remove.screen.removebg.crop.CropCompletedEvent
import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.DialogFactory
import timber.log.Timber

/*
 * What the main remove-background editor does for its screen (RemoveBackgroundMainEditorViewModel
 * calls these): follow the cut-out engine, pick the brush, preview the original, and take the
 * cut-out with the user's brush strokes to crop, change background or the gallery.
 */

/** Save is possible once the image and its mask are loaded. */
fun saveEnabledFlow(viewModel: RemoveBackgroundMainEditorViewModel): Flow<Boolean> =
    viewModel.editorState.map { it.editingBitmap != null && it.maskBitmap != null }

/** Starts following the cut-out engine's result (once): each new image and mask go to the editor. */
fun initialize(viewModel: RemoveBackgroundMainEditorViewModel) {
    val session = viewModel.session
    // A second call, such as from a recreated screen, returns here instead of starting a second
    // collector.
    if (session.initialized) return
    session.initialized = true
    viewModel.viewModelScope.launch {
        // filterNotNull waits until a source is set, and collect handles one source at a time.
        viewModel.removeBgRepository.source.filterNotNull().collect { source ->
            val image = viewModel.removeBgRepository.loadSourceImage(source.editPath) ?: return@collect
            // If either file cannot be loaded, the source is skipped and the state keeps its
            // previous images.
            val mask = viewModel.removeBgRepository.loadSourceImage(source.maskPath) ?: return@collect
            viewModel.editorState.update {
                MainEditorUiModel.copy(it, image, mask, null, source.editPath, source.maskPath, null, null, false, null, 0x1E4)
            }
            viewModel.lastMaskPath = source.maskPath
            viewModel.session.send(EditorViewEvent { view ->
                view.setInitialImageBitmap(image)
                view.setMaskBitmap(mask)
            })
        }
    }
}

/** Erase (0) or restore (1), in the order of the brush tabs. */
fun selectBrushMode(viewModel: RemoveBackgroundMainEditorViewModel, position: Int) {
    // A position outside the enum, such as 2, changes nothing.
    val mode = BrushMode.entries.getOrNull(position) ?: return
    // The state keeps the mode so that a newly attached view gets it from the session's first
    // event.
    viewModel.editorState.update { MainEditorUiModel.copy(it, null, null, null, null, null, mode, null, false, null, 0x1DF) }
    viewModel.session.send(EditorViewEvent { it.setBrushMode(mode) })
}

/** The original shows while the preview button is held. */
fun onPreviewTouch(viewModel: RemoveBackgroundMainEditorViewModel, event: MotionEvent) {
    // Only down, up and cancel matter. Moves and other actions return early.
    val show = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> true
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
        else -> return
    }
    // A repeated down or up sends no second event.
    if (viewModel.session.previewing.value == show) return
    viewModel.session.previewing.value = show
    viewModel.session.send(EditorViewEvent { it.showOriginal(show) })
}

/** To crop, with the mask as the user's strokes left it. */
fun openCrop(viewModel: RemoveBackgroundMainEditorViewModel) = withCurrentMask(viewModel) {
    // This is read after withCurrentMask stored the stroked mask, so maskBitmapPath names that
    // mask's file, or the previous file if the write failed.
    val state = viewModel.editorState.value
    val editPath = state.editingBitmapPath ?: return@withCurrentMask
    val maskPath = state.maskBitmapPath ?: return@withCurrentMask
    viewModel.session.send(NavigationEvent(ToCropDestination(editPath, maskPath)))
}

/** To change background, with the cut-out as the user's strokes left it. */
fun editBackground(viewModel: RemoveBackgroundMainEditorViewModel) = withCurrentMask(viewModel) {
    val cutout = currentCutout(viewModel) ?: return@withCurrentMask
    // If the cut-out cannot be written to a file, nothing navigates.
    val path = viewModel.removeBgRepository.saveDebugBitmap(cutout, "remove_bg_cutout") ?: return@withCurrentMask
    viewModel.session.send(NavigationEvent(ToEditBackgroundDestination(path)))
}

/**
 * Writes the cut-out (PNG, transparent background) to the gallery; a reached daily limit saves
 * nothing and shows the daily-limit sheet, as the change-background save does (EditBackgroundClickHandler).
 */
fun saveImage(viewModel: RemoveBackgroundMainEditorViewModel) {
    // The limit is checked before the view is asked for its mask, so a blocked save does no image
    // work.
    if (viewModel.isCounterExceeded(TOOL)) {
        viewModel.session.send(EditorViewEvent { view -> DialogFactory.showDailyLimitSheet(view.findFragment<Fragment>().childFragmentManager, TOOL) })
        return
    }
    withCurrentMask(viewModel) {
        val cutout = currentCutout(viewModel) ?: return@withCurrentMask
        val result = withContext(Dispatchers.IO) { viewModel.context.saveBitmapToGallery(cutout, TOOL) }
        // A null result means nothing was saved. It is logged, and the state and the counter stay
        // as they were.
        if (result == null) {
            Timber.e("remove_background: the gallery refused the image")
            return@withCurrentMask
        }
        viewModel.editorState.update { MainEditorUiModel.copy(it, null, null, null, null, null, null, result, true, null, 0x13F) }
        // The counter moves only after a successful save, so failed saves do not use up the daily
        // limit.
        viewModel.updateCounter(TOOL)
        // The saved-image popup of the hosting activity.
        viewModel.session.send(EditorViewEvent { view -> view.context.baseActivity()?.showSavedImagePopup(result, null, null) })
    }
}

/** A storage permission answer: granted, the save goes on. */
fun onPermissionResult(viewModel: RemoveBackgroundMainEditorViewModel, granted: Boolean) {
    if (granted) saveImage(viewModel)
}

/**
 * The crop screen's result: the cropped image and mask become the editor's source (the editor view
 * reloads them, without the strokes made on the uncropped image) and the crop rectangle is kept.
 */
fun onCropCompleted(viewModel: RemoveBackgroundMainEditorViewModel, result: CropCompletedEvent) {
    val editPath = result.editPath ?: return
    val maskPath = result.maskPath ?: return
    // Only the crop rectangle changes here. The cropped images arrive through the source collector
    // in initialize.
    viewModel.editorState.update { MainEditorUiModel.copy(it, null, null, result.cropRect, null, null, null, null, false, null, 0x1FB) }
    // The view drops its strokes before the new source is set, so the strokes are not applied to
    // the cropped image.
    viewModel.session.send(EditorViewEvent { it.restoreOriginalEngineSnapshot() })
    viewModel.removeBgRepository.source.value = RemoveBgSource(editPath, maskPath)
}

/** Keeps the editor as it is now (image, mask, strokes) for undo, before the mask is reset. */
fun saveOriginalEngineSnapshot(viewModel: RemoveBackgroundMainEditorViewModel) {
    // A new snapshot empties the redo stack, because redo steps no longer follow from the current
    // state.
    viewModel.snapshotStacks.undoStack.push(viewModel.createSnapshot(false))
    viewModel.snapshotStacks.redoStack.clear()
}

/**
 * Takes the mask from the editor view (the engine's mask with the user's strokes), stores it as the
 * editor's mask, then runs [then].
 */
private fun withCurrentMask(viewModel: RemoveBackgroundMainEditorViewModel, then: suspend () -> Unit) {
    // The view hands its mask to the handler, and the steps run in a coroutine launched from
    // there. Nothing happens until a view has taken this event.
    viewModel.session.send(EditorViewEvent { view ->
        view.setBitmapResultHandler { mask ->
            viewModel.viewModelScope.launch {
                // A null mask keeps the stored mask, and the step below still runs on it.
                if (mask != null) {
                    // The view's mask layer has the size the image shows at; the editor keeps
                    // masks at the image's own size.
                    val image = viewModel.editorState.value.editingBitmap
                    // A 1000x750 view mask on a 2000x1500 image is scaled with filtering to
                    // 2000x1500. With no image loaded, the mask is kept as it is.
                    val full = if (image == null || (mask.width == image.width && mask.height == image.height)) mask
                    else Bitmap.createScaledBitmap(mask, image.width, image.height, true)
                    // This is invoked inline rather than launched, so the step below starts only
                    // after the mask file and the state are updated.
                    ApplyMaskCoroutine(viewModel, full, null).invoke(this)
                }
                then()
            }
        }
    })
}

/** The editing image with its mask applied: transparent where the mask is. */
private suspend fun currentCutout(viewModel: RemoveBackgroundMainEditorViewModel): Bitmap? = withContext(Dispatchers.Default) {
    val state = viewModel.editorState.value
    // Falls back to decoding the image file when no bitmap is held, and gives null when neither
    // source yields an image.
    val image = state.editingBitmap ?: state.editingBitmapPath?.let { BitmapFactory.decodeFile(it) } ?: return@withContext null
    val mask = state.maskBitmap ?: return@withContext null
    cutOut(image, mask)
}

/** The BaseActivity a view's context stands for, through any context wrappers. */
private fun Context.baseActivity(): BaseActivity? {
    var context: Context? = this
    // Unwraps wrappers such as a ContextThemeWrapper until it meets a BaseActivity. It gives null
    // once the chain leaves ContextWrapper without finding one.
    while (context is ContextWrapper) {
        if (context is BaseActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * One key serves the limit check, the limit sheet, the gallery save and the counter, so all four
 * track the same tool.
 */
private const val TOOL = "remove_background"
