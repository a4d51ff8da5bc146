/*
 * Bundles many unrelated callbacks into one class: each interface method casts the captured
 * payload to the owner type it expects, and methods with several uses branch on kind. A wrong kind
 * and payload pair therefore fails with a ClassCastException when the callback fires, not when it
 * is built. Activity results mostly forward RESULT_OK to the owning screen's view model. Other
 * methods check whether a cached campaign response is still fresh, turn a registration reply
 * bundle into an id or an IOException, route list clicks, store deferred instances and map values
 * for rate limits and session events.
 */
package app.callbacks2

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.p1_2
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.internal.RateLimitProto.RateLimit
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.vungle.ads.i1_2
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.picker.AlbumPickerController
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundItemHolder
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundItemModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemHolder
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemModel
import ixvelio.app.remove.screen.skywizard.SkyBackgroundSelectionController
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import app.banner.HomeNavigator
import app.epoxy.models.AlbumHolder
import app.epoxy.models.AlbumEpoxyModel
import config.ConfigResult
import coroutines.DispatcherHolder
import deferred.Provider
import deferred.ProviderHandler
import editor.EditorResultCallback
import emitters.Emitter
import enhancement.MultiFaceEnhanceTask
import events.EventCallback
import functions.Filter
import functions.Mapper
import inapp.ClientHolder
import intents.IntentUtils
import operators.Hooks
import popup.ImageBannerPopup
import registration.RegistrationClient
import services.ServiceItemModel
import sessions.EventSender
import sessions.SessionEvents
import sessions.SessionRecord
import sources.TappedSource
import subscribers.SubscribeHandler
import tracking.Tracker
import transport.PayloadEncoder
import kotlin.jvm.internal.Ref

// One callback object per use: [kind] selects the behaviour, [payload] is the captured owner.
class CallbackAdapter(val payload: Any, val kind: Int) : Mapper<Any?, Any?>, ProviderHandler<Any?>, Filter<Any?>, SubscribeHandler, Continuation<Any, Any>, SuccessContinuation<Any, Any>, PayloadEncoder<Any?, Any?>, com.vungle.ads.internal.b0_2, OnUserEarnedRewardListener, OnModelClickListener<EpoxyModel<*>, Any?>, ActivityResultCallback<ActivityResult>, EventCallback {
    /**
     * Each branch acts only on RESULT_OK, so a cancelled launch changes nothing. Any kind other
     * than 17, 15, 18, 24, 25, 26, 22 and 19 falls to the SkyWizardActivity branch, so a new kind
     * must get its own case or its payload cast will fail.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            17 -> {
                val activity = payload as EnhanceImageActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // The source extra tells which flow returned. The two known values end the
                    // method early. A missing extra or any other value, for example "abc", falls
                    // through to the action button click below.
                    var trigger = result.data?.getStringExtra("source")
                    trigger?.let {
                        when (it) {
                            "select_enhance_download_popup" -> {
                                activity.viewModel.startDownload()
                                return
                            }

                            "image_enhance_more_face_detected" -> {
                                val viewModel = activity.viewModel
                                // Hands the result of p1_2.m0 on the view model, the background
                                // dispatcher and a MultiFaceEnhanceTask built with the view model,
                                // 2 and true to d_2.K1.
                                com.bumptech.glide.d_2.K1(
                                    p1_2.m0(viewModel),
                                    DispatcherHolder.background,
                                    0,
                                    MultiFaceEnhanceTask(viewModel, 2, true, null),
                                    2
                                )
                                // Returning here keeps the action button click below from also
                                // running after the multi-face task is started.
                                return
                            }
                        }
                    }
                    // Only reached when there was no matching source. The safe calls skip the
                    // click without error if binding or its button is null.
                    activity.binding?.actionButton?.performClick()
                }
            }

            15 -> {
                val activity = payload as AnimeResultActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.onResultOk()
                }
            }

            18 -> {
                val navigator = payload as HomeNavigator
                if (result.resultCode == Activity.RESULT_OK) {
                    val serviceUseCase =
                        result.data?.getParcelableExtra<HomeServiceUseCaseItem>(
                            "KEY_SERVICE_USE_CASE_ID"
                        )
                    // A result without the KEY_SERVICE_USE_CASE_ID parcelable yields null, and
                    // then nothing is opened.
                    serviceUseCase?.let {
                        navigator.openDeepLink(serviceUseCase.deepLink)
                    }
                }
            }

            24 -> {
                val fragment = payload as RemoveBackgroundMainEditorFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // The double-bang requires the fragment's binding to still exist when the
                    // result arrives; a null binding throws NullPointerException.
                    fragment.binding!!.editorView.requestResult(EditorResultCallback(fragment, 2))
                }
            }

            25 -> {
                val activity = payload as RestorationActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.onResultOk()
                }
            }

            26 -> {
                val activity = payload as RestyleActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.onResultOk()
                }
            }

            22 -> {
                val activity = payload as ProfilePhotoActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // The pending analytics action runs at most once: it is cleared right after
                    // being invoked, so a later OK result does not repeat it.
                    activity.analytics?.invoke()
                    activity.analytics = null
                }
            }

            19 -> {
                val activity = payload as EditorActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.launchExport()
                }
            }

            else -> {
                val activity = payload as SkyWizardActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.onResultOk()
                }
            }
        }
    }

    /**
     * A nonzero expiration in the response is the only rule used, and the file age is then
     * ignored. For example, expiration 5,000 with current time 4,999 gives true, and current time
     * 5,000 gives false.
     */
    override fun test(input: Any?): Boolean {
        val store = payload as CampaignCacheStore
        val response = input as FetchEligibleCampaignsResponse
        val expirationEpochTimestampMillis = response.expirationEpochTimestampMillis
        // The store's clock must be non-null or IllegalStateException is thrown, even though the
        // current time is read from System.currentTimeMillis.
        checkNotNull(store.clock)
        val currentTimeMillis = System.currentTimeMillis()
        val file = File(store.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        if (expirationEpochTimestampMillis != 0L) {
            return currentTimeMillis < expirationEpochTimestampMillis
        }
        // Without an expiration, a cache file stays valid for one day after it was written.
        if (!file.exists()) {
            return true
        }
        // For example, a file last modified at 1,000,000 ms stays fresh while the time is below
        // 1,000,000 + 86,400,000 = 87,400,000 ms.
        return currentTimeMillis < TimeUnit.DAYS.toMillis(1L) + file.lastModified()
    }

    /**
     * Kind 10 passes the payload as an a0_2 to r_2.e. Every other kind passes it as an i1_2 to
     * i1_2.e, together with the same view.
     */
    override fun onImpression(view: View?) {
        when (kind) {
            10 -> com.vungle.ads.r_2.e(payload as com.vungle.ads.a0_2, view)
            else -> i1_2.e(payload as i1_2, view)
        }
    }

    /**
     * The reply bundle is checked in a fixed order: registration_id, then unregistered, then
     * error. An error of "RST" becomes INSTANCE_ID_RESET, and any other error text becomes the
     * exception message. A bundle with none of the three keys gives SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any>): Any {
        payload as RegistrationClient
        // getResult rethrows an IOException failure of the task directly. A null bundle is
        // reported as SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) as android.os.Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        // Either the registration id or the unregistered value is returned, never both.
        return string
    }

    /**
     * The incoming result is ignored, and the chain continues with an already completed task
     * holding the captured ConfigResult.
     */
    override fun then(result: Any): Task<Any> {
        return Tasks.forResult<Any>(payload as ConfigResult)
    }

    /**
     * The listener only ever sets the shared flag to true; resetting it is left to whoever owns
     * the Ref.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (payload as Ref.BooleanRef).element = true
    }

    /**
     * Any kind other than 23, 14, 21 and 27 is treated as a sky background click, with matching
     * casts of payload, model and parent view.
     */
    override fun onClick(model: EpoxyModel<*>, parentView: Any?, clickedView: View?, position: Int) {
        when (kind) {
            23 -> {
                BackgroundSelectionController.onBackgroundClicked(
                    payload as BackgroundSelectionController,
                    model as BackgroundItemModel,
                    parentView as BackgroundItemHolder,
                    clickedView,
                    position
                )
            }

            14 -> {
                val popup = payload as ImageBannerPopup
                val serviceModel = model as ServiceItemModel
                val item = serviceModel.item()
                // If no selection listener is set, the call is skipped, but the analytics event
                // below is still logged.
                popup.onServiceSelected?.invoke(item.key)
                val service = serviceModel.item().key
                // Logs SELECTOR_CLICK_SERVICE with service_name set to the clicked item's key.
                val bundle = com.bumptech.glide.d_2.h0(Pair("service_name", service))
                Tracker.analytics().a.zzy("SELECTOR_CLICK_SERVICE", bundle)
            }

            21 -> {
                AlbumPickerController.onAlbumClicked(
                    payload as AlbumPickerController,
                    model as AlbumEpoxyModel,
                    parentView as AlbumHolder,
                    clickedView,
                    position
                )
            }
            27 -> {
                val activity = payload as ShareImageToIxveLioActivity
                val serviceModel = model as ServiceItemModel
                val item = serviceModel.item()
                val intent = activity.intent
                // The activity's intent must carry a shared URI; without one, the double-bang
                // throws before any screen is opened.
                val uri = IntentUtils.getSharedUri(intent)!!
                // Both "remove_object" and "one_touch" open the remove-object flow. An unknown key
                // opens nothing, but the click is still logged.
                when (item.key) {
                    "passport_maker" -> activity.viewModel.openPassportMaker(uri)
                    "editor" -> activity.viewModel.openEditor(uri)
                    "enhance_image" -> activity.viewModel.openEnhanceImage(uri)
                    "anime" -> activity.viewModel.openAnime(uri)
                    "remove_background" -> activity.viewModel.openRemoveBackground(uri)
                    "restoration" -> activity.viewModel.openRestoration(uri)
                    "restyle" -> activity.viewModel.openRestyle(uri)
                    "sky_wizard" -> activity.viewModel.openSkyWizard(uri)
                    "remove_object" -> activity.viewModel.openRemoveObject(uri)
                    "one_touch" -> activity.viewModel.openRemoveObject(uri)
                }
                // Logged after the when block, so every click on this screen records its service
                // key, matched or not.
                val service = serviceModel.item.key
                val bundle = com.bumptech.glide.d_2.h0(Pair("service_name", service))
                Tracker.analytics().a.zzy("SHARE_IMAGE_TO_SNAP_CLICK_SERVICE", bundle)
            }

            else -> {
                SkyBackgroundSelectionController.onSkyBackgroundClicked(
                    payload as SkyBackgroundSelectionController,
                    model as SkyBackgroundItemModel,
                    parentView as SkyBackgroundItemHolder,
                    clickedView,
                    position
                )
            }
        }
    }

    /**
     * Each call replaces the holder's instance with the provider's current value.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = payload as DeferredComponentHolder
        holder.instance = provider.get()
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            2 -> {
                val tracker = payload as RateLimitTracker
                val limit = input as RateLimit
                // Loads the stored state for this limit, then wraps that source so
                // RateLimitCallback, built with kind 2, the tracker and the limit, is attached,
                // along with the no-op hook.
                val source = tracker.limitStore.load(limit)
                val callback = RateLimitCallback(2, tracker, limit)
                val noOp = Hooks.NO_OP
                return TappedSource(source, noOp, callback)
            }

            else -> {
                // The payload is cast only as a type check; the encoding uses the shared static
                // session encoder, not the sender.
                payload as EventSender
                val event = input as SessionRecord
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The encoder's string output is returned as UTF-8 bytes.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun subscribe(emitter: Emitter) {
        // Subscribing only requires the holder's client to be non-null and throws
        // IllegalStateException otherwise; the emitter is not used.
        checkNotNull((payload as ClientHolder).client)
    }
}
