/*
 * Routes one-argument callbacks from several editor, home, premium and result screens through a
 * single function object. Its integer branch picks both the handler and the type that target is
 * cast to. The generic invoke(Any?) casts its argument and either handles the branch inline or
 * forwards it to one of four helpers: onMeasured, onTextStyleSelected, onStickerSelected and
 * invoke(Boolean). Each helper switches on the same branch again to pick its concrete target, so
 * it relies on being reached only with the branch values invoke(Any?) sends it. Every branch
 * returns Unit except 15, which returns a Boolean, and a target or argument of the wrong runtime
 * type fails with ClassCastException at its cast.
 */
package app.velrirel

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.p1_2
import app.analytics.Analytics
import app.availability.ServiceAvailability
import app.billing.LoadPlansCoroutine
import app.billing.PremiumStateCollector
import app.billing.Subscription
import app.billing.SuperEraseBottomSheet
import app.callbacks.ServiceClickHandler
import app.common.UiHelpers
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerBitmapTarget
import app.editor.SwitchToolCoroutine
import app.graphic.SnapTextView
import app.grid.SpanSizeCallback
import app.remove.supererase.SuperEraseResultViewModel
import app.remove.supererase.ResultLoadCoroutine
import app.render.RenderTypeSheet
import app.services.ServiceCatalog
import app.servicesheet.ServiceCardSize
import app.servicesheet.ServiceEpoxyModel
import app.ixvelio.ui.SnackMessage
import app.ixvelio.ui.SnackMessageBuilder
import app.ixvelio.ui.SnackType
import app.state.SnapshotFloatState
import app.textstyle.TextStyleApplier
import app.tracking.TrackedEvent
import com.airbnb.epoxy.f1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.R
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerLoadTarget
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPageFragment
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemFragment
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoEntry
import ixvelio.app.remove.screen.profilephoto.SaveGalleryUiModel
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * Function object shared by several screens; [branch] selects which handler runs against [target].
 */
class DispatchLambda(
    val target: Any,
    val branch: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    /** Expands the hosting bottom sheet and sizes its peek height to the measured view. */
    fun onMeasured(view: View) {
        // Reached from invoke(Any?) with branch 1 or 14. Branch 1 casts target to RenderTypeSheet,
        // and every other value, in practice 14, casts it to SuperEraseBottomSheet.
        when (branch) {
            1 -> {
                val dialog = (target as RenderTypeSheet).dialog
                // A missing dialog, or a layout without the design_bottom_sheet frame, makes the
                // call do nothing rather than throw.
                if (dialog != null) {
                    val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (sheet != null) {
                        val behavior = BottomSheetBehavior.from(sheet)
                        behavior.B(3)
                        // The height is read when the callback runs, so it reflects layout only
                        // once the view has been measured; before the first measure pass,
                        // measuredHeight is 0.
                        behavior.A(view.measuredHeight)
                    }
                }
            }

            else -> {
                val dialog = (target as SuperEraseBottomSheet).dialog
                if (dialog != null) {
                    val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (sheet != null) {
                        val behavior = BottomSheetBehavior.from(sheet)
                        behavior.B(3)
                        behavior.A(view.measuredHeight)
                    }
                }
            }
        }
    }

    fun onTextStyleSelected(underline: TextStyleBuilder) {
        // Branch 11 comes from the text menu and adds a caption to the editor. Every other branch,
        // in practice 12, only forwards the chosen style to the fragment's item-click callback.
        when (branch) {
            11 -> {
                val menuView = target as TextMenuView
                TextMenuView.selectTextStyle(menuView, underline)
                val listener = menuView.listener
                // Without a listener, the style is still selected in the menu, but no caption is
                // added and no event is logged.
                if (listener != null) {
                    // The listener is assumed to be the EditorActivity; any other listener
                    // implementation throws ClassCastException here.
                    val activity = listener as EditorActivity
                    val editorView = activity.snapPhotoEditorView
                    val textInputSampleText = editorView.context
                        .getString(ixvelio.app.remove.R.string.editor_tool_text_input_sample_text)
                    val graphicView = editorView.graphicView
                    val context = graphicView.context
                    // The caption is created in the graphic view's context, and each caption added
                    // this way gets its own generated view id.
                    val caption = SnapTextView(context)
                    val params = FrameLayout.LayoutParams(-2, -2)
                    params.gravity = 17
                    caption.layoutParams = params
                    caption.id = View.generateViewId()
                    // The caption joins the graphic view before its sample text and style are set.
                    // The style is both stored on the caption and applied to its objectView.
                    graphicView.addGraphic(caption)
                    caption.objectView.setText(textInputSampleText)
                    caption.textStyle = underline
                    TextStyleApplier.applyStyle(caption.objectView, underline)
                    // The toolbar is refreshed only after the new graphic exists. The pick is then
                    // logged with the style's id under the sticker_option key.
                    activity.updateToolbarState()
                    val bundle = Bundle()
                    bundle.putAll(com.bumptech.glide.d_2.h0("sticker_option" to underline.id))
                    Analytics.get().logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                }
            }

            else -> {
                val thisCollection = target as TextItemFragment
                // A null onItemClick makes this branch a no-op.
                thisCollection.onItemClick?.invoke(underline)
            }
        }
    }

    fun onStickerSelected(item: StickerItem) {
        // Branch 9 handles a pick in the editor's sticker menu. Every other branch, in practice
        // 10, forwards the item to the page fragment's click callback.
        when (branch) {
            9 -> {
                val menuView = target as StickerMenuView
                StickerMenuView.selectSticker(menuView, item)
                val listener = menuView.listener
                // As with text styles, a missing listener leaves the sticker selected in the menu
                // but skips building the request and logging.
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // The Bitmap request is built from the activity's request manager with the
                    // item's url, and it is handed a StickerLoadTarget that wraps a
                    // StickerBitmapTarget bound to the activity.
                    val adSlot = StickerBitmapTarget(activity, 5)
                    val requestManager = com.bumptech.glide.b_2.c(activity).f(activity)
                    val context = requestManager.b
                    val glide = requestManager.a
                    val request = com.bumptech.glide.m_2(glide, requestManager, Bitmap::class.java, context)
                        .s(com.bumptech.glide.o_2.k).x(item.url)
                    request.w(StickerLoadTarget(adSlot), request)
                    val bundle = Bundle()
                    // The event records the sticker's fileName, not its url.
                    bundle.putAll(com.bumptech.glide.d_2.h0("sticker_option" to item.fileName))
                    Analytics.get().logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                }
            }

            else -> {
                val thisCollection = target as StickerPageFragment
                thisCollection.onItemClick?.invoke(item)
            }
        }
    }

    /**
     * Branches 0, 2, 3, 16 and any unlisted value cast the argument to Boolean and reuse
     * invoke(Boolean). Branches 1 and 14 go to onMeasured, 9 and 10 to onStickerSelected, and 11
     * and 12 to onTextStyleSelected. The rest are handled inline.
     */
    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            1 -> {
                onMeasured(p1 as View)
                return Unit
            }

            2 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            3 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            4 -> {
                // Branch 4 fills the Epoxy controller with one small service card per service in
                // the current catalog config.
                val controller = p1 as com.airbnb.epoxy.t_2
                val activity = target as HomeAllServiceActivity
                // Unavailable services are dropped before mapping. distinctBy keeps only the first
                // entry for each id, so a catalog listing one id twice yields a single card, and
                // the id string plus service.id gives each card a distinct model id.
                val services = ServiceCatalog.currentConfig().services
                    .filter { ServiceAvailability.isAvailable(it) }
                    .map { com.facebook.appevents.o_2.f(it) }
                    .distinctBy { it.id }
                for (service in services) {
                    val model = ServiceEpoxyModel()
                    model.id("ServiceBottomSheetEpoxyModel", service.id)
                    // onMutation is called before each property assignment (service, size and
                    // clickListener), which follows how Epoxy models check changes made to a
                    // model.
                    model.onMutation()
                    model.service = service
                    val titleText = ServiceCardSize.SMALL
                    model.onMutation()
                    model.size = titleText
                    // Each click handler captures the activity and its own service, so a tap is
                    // tied to the card's service.
                    val builder = ServiceClickHandler(8, activity, service)
                    model.onMutation()
                    model.clickListener = f1_2(builder)
                    model.spanSizeOverride(SpanSizeCallback(7))
                    // The model is added to the controller and then passed through
                    // addWithDebugValidation with the same controller.
                    controller.addInternal(model)
                    model.addWithDebugValidation(controller)
                }
                return Unit
            }

            5 -> {
                // Any Number is accepted, so an Int 3 becomes 3.0f; a non-numeric argument throws
                // ClassCastException.
                val value = (p1 as Number).toFloat()
                (target as SnapshotFloatState).setFloat(value)
                return Unit
            }

            6 -> {
                val size = p1 as AdjustItem
                val cur = target as AdjustMenuView
                // The item is selected whether or not a listener exists. The listener only gates
                // the analytics event, which records the item's id under adjust_option.
                cur.selectItem(size)
                if (cur.listener != null) {
                    val bundle = Bundle()
                    bundle.putAll(com.bumptech.glide.d_2.h0("adjust_option" to size.id))
                    Analytics.get().logEvent("LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle)
                }
                return Unit
            }

            7 -> {
                val opacity = p1 as CropOption
                val statusLabel = target as EditorActivity
                // Branch 7 applies the crop option directly to the editor view, without any
                // listener check, and then logs its id.
                statusLabel.snapPhotoEditorView.setCropOption(opacity)
                val opacityId = opacity.id
                val bundle = Bundle()
                bundle.putAll(com.bumptech.glide.d_2.h0("crop_option" to opacityId))
                Analytics.get().logEvent("LOCAL_EDITOR_CLICK_CROP_OPTION", bundle)
                return Unit
            }

            8 -> {
                val tool = p1 as EditorTool
                val listener = (target as EditorMainBottomNavigationView).listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // previousTool is read before anything changes so that the coroutine object
                    // receives both the old and the new tool. hasPanel is computed from the new
                    // tool.
                    val previousTool = activity.viewModel.selectedTool()
                    // The comparison is by identity. Picking the tool that is already selected
                    // does nothing: no coroutine object is built and no event is logged.
                    if (tool !== activity.viewModel.selectedTool()) {
                        val hasPanel = UiHelpers.hasPanel(tool)
                        com.bumptech.glide.d_2.K1(
                            com.bumptech.glide.e_2.t0(activity),
                            null,
                            0,
                            SwitchToolCoroutine(hasPanel, activity, previousTool, tool, null),
                            3
                        )
                        val bundle = Bundle()
                        bundle.putAll(com.bumptech.glide.d_2.h0("editor_tool" to tool.toolId))
                        Analytics.get().logEvent("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle)
                    }
                }
                return Unit
            }

            9 -> {
                onStickerSelected(p1 as StickerItem)
                return Unit
            }

            10 -> {
                onStickerSelected(p1 as StickerItem)
                return Unit
            }

            11 -> {
                onTextStyleSelected(p1 as TextStyleBuilder)
                return Unit
            }

            12 -> {
                onTextStyleSelected(p1 as TextStyleBuilder)
                return Unit
            }

            13 -> {
                // Branch 13 acts only for a non-pro subscription. It hands a LoadPlansCoroutine
                // for the view model to the helper call and starts collecting
                // PremiumStateCollector on the activity's lifecycle; a pro subscription leaves the
                // screen untouched.
                if (!(p1 as Subscription).isPro) {
                    val activity = target as PremiumPlanActivity
                    val viewModel = activity.viewModel
                    com.bumptech.glide.d_2.K1(p1_2.m0(viewModel), null, 0, LoadPlansCoroutine(viewModel, null), 3)
                    UiHelpers.launchOnLifecycle(activity, PremiumStateCollector(activity, null))
                }
                return Unit
            }

            14 -> {
                onMeasured(p1 as View)
                return Unit
            }

            15 -> {
                val entry = p1 as ProfilePhotoEntry
                val uiModel = target as SaveGalleryUiModel
                // This is the only branch whose result is not Unit. It returns whether the entry's
                // uiModel equals the target by ==, so callers receive true or false.
                return entry.uiModel == uiModel
            }

            16 -> {
                invoke(p1 as Boolean)
                return Unit
            }

            else -> {
                // Every unlisted branch lands here, and invoke(Boolean) then sends it to its
                // RestyleActivity case.
                invoke(p1 as Boolean)
                return Unit
            }
        }
    }

    /** Handles the result of a rewarded ad: continues on success, otherwise shows a warning. */
    fun invoke(flag: Boolean) {
        // Branches 0, 3 and 16 and the fallback share one shape: true calls onAdWatched on that
        // screen's view model, and false shows a warning snack with the toast_not_watch_ads text
        // and warning icon. Branch 2 differs, because false does nothing.
        when (branch) {
            0 -> {
                if (flag) {
                    (target as AnimeResultActivity).viewModel.onAdWatched()
                } else {
                    val binding = SnackMessageBuilder()
                    binding.type = SnackType.WARNING
                    val activity = target as AnimeResultActivity
                    val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                    binding.message = message
                    binding.iconRes = ixvelio.app.remove.R.drawable.ic_warning
                    // The three TrackedEvent callbacks cover the snack being shown, auto-dismissed
                    // and closed by tap, each under its own event name.
                    binding.onShownCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    binding.onDismissCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    binding.onActionCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(binding), activity)
                }
            }

            2 -> {
                if (flag) {
                    val fragment = target as SuperEraseResultFragment
                    // The fragment's viewModel.value must be a SuperEraseResultViewModel. A true
                    // flag hands a ResultLoadCoroutine over it to the same helper call used by the
                    // other branches, and a false flag shows nothing.
                    val safeArgs = fragment.viewModel.value as SuperEraseResultViewModel
                    com.bumptech.glide.d_2.K1(p1_2.m0(safeArgs), null, 0, ResultLoadCoroutine(safeArgs, null), 3)
                }
            }

            3 -> {
                if (flag) {
                    (target as EnhanceImageActivity).viewModel.onAdWatched()
                } else {
                    val badgeText = SnackMessageBuilder()
                    badgeText.type = SnackType.WARNING
                    val activity = target as EnhanceImageActivity
                    val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                    badgeText.message = message
                    badgeText.iconRes = ixvelio.app.remove.R.drawable.ic_warning
                    badgeText.onShownCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    badgeText.onDismissCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    badgeText.onActionCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(badgeText), activity)
                }
            }

            16 -> {
                if (flag) {
                    (target as RestorationActivity).viewModel.onAdWatched()
                } else {
                    val binding = SnackMessageBuilder()
                    binding.type = SnackType.WARNING
                    val activity = target as RestorationActivity
                    val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                    binding.message = message
                    binding.iconRes = ixvelio.app.remove.R.drawable.ic_warning
                    binding.onShownCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    binding.onDismissCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    binding.onActionCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(binding), activity)
                }
            }

            else -> {
                // The fallback casts target to RestyleActivity, so any unlisted branch that
                // reaches this method must carry a RestyleActivity target.
                if (flag) {
                    (target as RestyleActivity).viewModel.onAdWatched()
                } else {
                    val label = SnackMessageBuilder()
                    label.type = SnackType.WARNING
                    val activity = target as RestyleActivity
                    val message = activity.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                    label.message = message
                    label.iconRes = ixvelio.app.remove.R.drawable.ic_warning
                    label.onShownCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    label.onDismissCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    label.onActionCallback = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(label), activity)
                }
            }
        }
    }
}
