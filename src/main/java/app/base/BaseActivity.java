/*
 * Provides the shared behaviour of the app's photo-service screens: a tracked set of popups,
 * switching from one service to another, and update prompts at start-up. Every popup opened by the
 * show helpers, except showErrorPopup and the update prompts in onCreate, is added to dialogs, so
 * dismissAllDialogs can close it before the next one opens. A navigateTo method acts only while
 * isActive is true and the screen is not already the target; it hands the service key to
 * setServiceResult, which either starts the service through launchService or returns the key to
 * the caller as a result, and then the activity finishes. onCreate starts lifecycle-scoped
 * coroutines, reads the sample flag, and picks a force-update popup, an update-available popup or
 * a deferred version check from FeatureFlags.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import callback.SavedImageCallback;
import app.purchase.FeatureFlags;
import config.ImageDimension;
import listeners.ActivityAction;
import app.state.PickState;
import popup.MessageDialogFragment;
import popup.DialogActionPopup;
import popup.ErrorPopupDialog;
import popup.ImageBannerPopup;
import popup.LoadingDialogFragment;
import popup.NetworkErrorType;
import app.data.model.SaveImageResult;
import app.state.ErrorType;
import app.purchase.ImageProcessor;
import event.PickupResult;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.VersionConfig;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwnerKt;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Each of these fields holds only the most recent popup of its kind; the same instance is also
     * placed in dialogs, and that list is what dismissAllDialogs closes.
     */
    public LoadingDialogFragment loadingDialog;
    public ImageBannerPopup savedImageDialog;
    public ErrorPopupDialog networkDialog;
    public MessageDialogFragment confirmDialog;

    /**
     * Read from ARG_IS_SAMPLE_IMAGE in onCreate and copied onto every intent that launchService
     * builds, except the anime one.
     */
    public boolean isSampleImage;
    /**
     * Checked by every navigateTo method. showSavedImagePopup clears it, and from then on
     * navigateTo calls do nothing until something sets it true again.
     */
    public boolean isActive;

    /**
     * Created on the first getViewModel call with no locking (LazyThreadSafetyMode.NONE), so it
     * must be read from one thread only.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, 0));

    /**
     * Raw list that dismissAllDialogs iterates as DialogFragments, so only fragments may be added;
     * null entries are skipped.
     */
    public final ArrayList dialogs = new ArrayList<>();
    public static final int NO_FLAGS = 0;

    /**
     * Registered as field initializers, i.e. during construction, because the Activity Result API
     * refuses registration once the activity is STARTED. Each launcher passes a different integer,
     * 0 to 5, to ActivityResultHandler; the constructor's registration uses 6.
     */
    public final ActivityResultLauncher<Intent> removeObjectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    public final ActivityResultLauncher<Intent> removeBackgroundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
    public final ActivityResultLauncher<Intent> restorationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));
    public final ActivityResultLauncher<Intent> enhanceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 4));
    public final ActivityResultLauncher<Intent> skyWizardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 5));

    // Bits of mask pick defaults: 1 empty title, 4 default cancel text, 8 "OK" text, 0x20 no cancel action.
    public static void showConfirmDialog(BaseActivity this_, String title, String cancelColor, String okText, Function0 listener, Function0 aligned, int i) {
        // Example: i = 0x2D (1|4|8|0x20) gives an empty title, the resource cancel text, "OK", and
        // no negative click handler.
        if ((i & 1) != 0) {
            title = "";
        }
        // Without bit 4 the negative text is null, whatever the caller passed.
        String cancelText;
        if ((i & 4) != 0) {
            cancelText = this_.getString(R.string.common_cancel);
        } else {
            cancelText = null;
        }
        if ((i & 8) != 0) {
            okText = "OK";
        }
        Function0 listener2 = (i & 0x20) != 0 ? null : aligned;
        MessageDialogFragment popup = new MessageDialogFragment();
        popup.setTitle(title);
        // The string passed as cancelColor becomes the dialog's message.
        popup.setMessage(cancelColor);
        popup.setNegativeText(cancelText);
        popup.setPositiveText(okText);
        popup.setOnPositiveClick(listener);
        popup.setOnNegativeClick(listener2);
        this_.confirmDialog = popup;
        // confirmDialog keeps only the latest confirm popup, while dialogs keeps every one until
        // the next dismissAllDialogs.
        popup.show(this_.getSupportFragmentManager(), "");
        this_.dialogs.add(this_.confirmDialog);
    }

    public static void showLoadingWithoutTitle(BaseActivity this_) {
        // An empty title becomes an empty text list in showLoadingWithTitle, and the STARTED check
        // still applies.
        this_.showLoadingIfStarted("");
    }

    public BaseActivity() {
        // Registers a seventh result callback, with handler index 6, at construction time as the
        // Activity Result API requires.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 6));
    }

    public void navigateToRemoveBackground() {
        // Same pattern as the other navigateTo methods: nothing happens while isActive is false or
        // when this screen already is the target; otherwise the key goes through setServiceResult
        // and the activity finishes.
        if (isActive && !(this instanceof RemoveBackgroundActivity)) {
            setServiceResult("remove_background");
            finish();
        }
    }

    public void navigateToRemoveText() {
        // Remove text and remove wire dismiss the tracked popups first. Both are skipped on
        // RemoveObjectActivity, which is the screen launchService opens for either key.
        if (isActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            setServiceResult("remove_text");
            finish();
        }
    }

    public void navigateToRemoveWire() {
        if (isActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            setServiceResult("remove_wire");
            finish();
        }
    }

    public void navigateToRestoration() {
        if (isActive && !(this instanceof RestorationActivity)) {
            setServiceResult("restoration");
            finish();
        }
    }

    public void navigateToRestyle() {
        if (isActive && !(this instanceof RestyleActivity)) {
            setServiceResult("restyle");
            finish();
        }
    }

    public void navigateToSkyWizard() {
        if (isActive && !(this instanceof SkyWizardActivity)) {
            setServiceResult("sky_wizard");
            finish();
        }
    }

    public void onNothingSelected() {
    }

    // Opens the service directly when the picker is already closed, otherwise hands it back to the caller.
    public final void setServiceResult(String service) {
        // A missing extra reads as false, so such an intent takes the result path below.
        boolean isPickerClosed = getIntent().getBooleanExtra("ARG_PICKER_IS_CLOSED", false);
        if (isPickerClosed) {
            launchService(service);
            finish();
            return;
        }
        // The key travels back to the activity that started this one as a RESULT_OK result; the
        // navigateTo caller then finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_NEW_SERVICE", service);
        setResult(RESULT_OK, intent);
    }

    public final void showApiErrorDialog() {
        // Nothing happens unless the lifecycle is at least STARTED, so a call made before start or
        // after stop is dropped.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // Closes the other tracked popups first, leaving this error dialog as the only entry
            // in dialogs.
            dismissAllDialogs();
            NetworkErrorType type = NetworkErrorType.API;
            ErrorPopupDialog dialog = new ErrorPopupDialog();
            dialog.setErrorType(type);
            networkDialog = dialog;
            dialog.show(getSupportFragmentManager(), "");
            dialogs.add(networkDialog);
        }
    }

    /**
     * Maps the error's ordinal to a title, a default body, an icon and two button labels. Any
     * ordinal above 2 throws NoWhenBranchMatchedException at the first switch. Example: ordinal 0
     * gives the no-connection title and body, ic_connection_lost, OK on the negative button and
     * Retry on the positive one; ordinal 2 gives common_ok as the positive label and
     * R.string.empty as the negative. This popup is not added to dialogs, so dismissAllDialogs
     * leaves it open.
     */
    public void showErrorPopup(ErrorType errorType, String str, Function1 callback) {
        int title, drawableRes, primaryTextRes, secondaryTextRes;

        title = switch (errorType.ordinal()) {
            case 0 -> R.string.popup_error_no_connection_title;
            case 1 -> R.string.popup_error_unknown_title;
            case 2 -> R.string.popup_error_timeout_title;
            default -> throw new NoWhenBranchMatchedException();
        };

        // Only a null str falls back to the ordinal's default body; any other caller text is shown
        // as given.
        if (str == null)
            str = switch (errorType.ordinal()) {
                case 0 -> getString(R.string.popup_error_no_connection_body);
                case 1 -> getString(R.string.popup_error_unknown_body);
                case 2 -> getString(R.string.popup_error_timeout_body);
                default -> throw new NoWhenBranchMatchedException();
            };

        drawableRes = switch (errorType.ordinal()) {
            case 0 -> R.drawable.ic_connection_lost;
            case 1 -> R.drawable.ic_connectivity_error;
            case 2 -> R.drawable.ic_server_outage;
            default -> throw new NoWhenBranchMatchedException();
        };

        primaryTextRes = switch (errorType.ordinal()) {
            case 0, 1 -> R.string.common_ok;
            default -> R.string.empty;
        };

        secondaryTextRes = switch (errorType.ordinal()) {
            case 0, 1 -> R.string.common_retry;
            default -> R.string.common_ok;
        };

        // Only the positive action receives the error type and the callback; the negative action
        // gets just its label.
        ErrorDialogButton positiveAction = new ErrorDialogButton(this, secondaryTextRes, errorType, callback);
        DismissDialogButton negativeAction = new DismissDialogButton(this, primaryTextRes);

        String stringTitle = getString(title);

        DialogActionPopup popup = new DialogActionPopup();
        popup.setTitle(stringTitle); popup.message = str;
        popup.setTitle(stringTitle); popup.positiveAction = positiveAction;
        popup.negativeAction = negativeAction;
        // Not cancelable, so back presses and outside touches do not close it; the user has to
        // press a button.
        popup.setCancelable(false);
        popup.iconRes = drawableRes;
        popup.messageGravity = 17;
        popup.onDismiss = null;
        popup.show(getSupportFragmentManager(), null);
    }

    public final void showInternetErrorDialog() {
        // Same flow as showApiErrorDialog; the only difference is the INTERNET type.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            dismissAllDialogs();
            NetworkErrorType type = NetworkErrorType.INTERNET;
            ErrorPopupDialog dialog = new ErrorPopupDialog();
            dialog.setErrorType(type);
            networkDialog = dialog;
            dialog.show(getSupportFragmentManager(), "");
            dialogs.add(networkDialog);
        }
    }

    public final void showLoadingIfStarted(String title) {
        // Before STARTED the request is dropped; showLoadingWithTitle itself has no such check.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        showLoadingWithTitle(title);
    }

    public final void showLoadingWithTitle(String title) {
        List result;
        // Example: "Saving" gives ["Saving"], while an empty title gives an empty list rather than
        // a list holding one blank entry.
        if (title.length() > 0) {
            result = CollectionsKt.listOf(title);
        } else {
            result = EmptyList.INSTANCE;
        }
        showLoadingDialog(result);
    }

    public final void showLoadingDialog(List<String> texts) {
        // Closes every tracked popup and then shows a new loading dialog. The texts are copied
        // into an ArrayList because Bundle.putStringArrayList requires that type.
        dismissAllDialogs();
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dialog_title", new ArrayList<>(texts));
        dialog.setArguments(bundle);
        loadingDialog = dialog;
        dialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
        dialogs.add(loadingDialog);
    }

    /** Whether the screen shows the user's picture as it was picked, unedited (its save does not count as an edit). */
    public boolean isOriginal;

    public final void showSavedImagePopup(SaveImageResult result, String str, String str2) {
        // Logs POPUP_SAVED_IMAGE_LAUNCH, sending null ids as empty strings, clears isActive, then
        // shows the saved-image popup and attaches its handlers. A null result is allowed: the URI
        // and the size are then derived from null. Unlike the other show helpers it does not close
        // the tracked popups first.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // An obfuscated library helper ran here (com.facebook.appevents.j_2.h0(this)); its body is not in the tree.
            new Bundle();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", str == null ? "" : str);
            bundle.putString("image_id", str2 == null ? "" : str2);
            FirebaseAnalytics.getInstance(this).logEvent("POPUP_SAVED_IMAGE_LAUNCH", bundle);
            this.isActive = false;
            ImageBannerPopup popup = new ImageBannerPopup();
            popup.setImageUri(result != null ? result.savedUri : null);
            popup.setImageSize(ImageDimension.from(result != null ? result.savedUri : null));
            // The current screen's own services, which the popup leaves out of its grid.
            popup.setSelectedServices(CollectionsKt.toSet(this instanceof RemoveObjectActivity ? CollectionsKt.listOf(new String[]{"remove_object", "one_touch"})
                    : this instanceof EnhanceImageActivity ? CollectionsKt.listOf("enhance_image")
                    : this instanceof AnimeResultActivity ? CollectionsKt.listOf("anime")
                    : this instanceof RemoveBackgroundActivity ? CollectionsKt.listOf("remove_background")
                    : this instanceof SkyWizardActivity ? CollectionsKt.listOf("sky_wizard")
                    : this instanceof EditorActivity ? CollectionsKt.listOf("editor")
                    : this instanceof ProfilePhotoActivity ? CollectionsKt.listOf("passport_maker") : CollectionsKt.listOf("restyle")));
            // Any screen not matched in the chain above, RestorationActivity included, falls into
            // the restyle entry.
            savedImageDialog = popup;
            popup.show(getSupportFragmentManager(), "");

            // show() only commits a fragment transaction that runs later, so handlers set right
            // after it are in place before the popup's view exists.
            ImageBannerPopup dialog = savedImageDialog;
            if (dialog != null) {
                // The result listener and the share handler receive the SaveImageResult. The new,
                // home and cancel handlers get the session and image ids and are told apart by
                // their last argument.
                dialog.setOnResultListener((Function1) new PickActionHandler(0, result, this));
            }
            if (dialog != null) {
                dialog.setOnNewClick(new SavedImagePopupAction(str, str2, this, 0));
            }
            if (dialog != null) {
                dialog.setOnShareClick(new SavedImageCallback(str, str2, this, result, 3));
            }
            if (dialog != null) {
                dialog.setOnHomeClick(new SavedImagePopupAction(str, str2, this, 1));
            }
            if (dialog != null) {
                dialog.setOnCancelAction(new SavedImagePopupAction(str, str2, this, 2));
            }
            // Recorded so that a later dismissAllDialogs closes it as well.
            dialogs.add(dialog);
        }
    }

    public final void shareImage(Uri uri) {
        if (uri == null) {
            return;
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, null));
        }
    }

    public final void launchService(String service) {
        // Maps a service key to its screen and starts it on top of this one; unknown keys do
        // nothing, and a null key throws NullPointerException. Every target except anime receives
        // the sample flag and ARG_PICKER_IS_CLOSED=true, so setServiceResult on that screen
        // launches directly instead of returning a result. The remove_object, remove_text and
        // remove_wire keys all open RemoveObjectActivity with identical extras, so the key itself
        // is not passed on.
        switch (service) {
            case "anime":
                // The anime screen receives extra_is_photo_selected instead of the sample and
                // picker extras.
                Intent intent9 = new Intent(this, EffectSelectionActivity.class);
                intent9.putExtra("extra_is_photo_selected", true);
                startActivity(intent9);
                break;
            case "editor":
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent);
                break;
            case "enhance_image":
                Intent intent3 = new Intent(this, EnhanceImageActivity.class);
                intent3.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent3.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent3);
                break;
            case "passport_maker":
                Intent intent2 = new Intent(this, ProfilePhotoActivity.class);
                intent2.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent2.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent2);
                break;
            case "remove_background":
                Intent intent4 = new Intent(this, RemoveBackgroundActivity.class);
                intent4.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent4.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent4);
                break;
            case "remove_object":
                Intent intent7 = new Intent(this, RemoveObjectActivity.class);
                intent7.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent7.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent7);
                break;
            case "remove_text":
                Intent intent5 = new Intent(this, RemoveObjectActivity.class);
                intent5.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent5.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent5);
                break;
            case "remove_wire":
                Intent intent6 = new Intent(this, RemoveObjectActivity.class);
                intent6.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent6.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent6);
                break;
            case "restoration":
                Intent intent8 = new Intent(this, RestorationActivity.class);
                intent8.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent8.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent8);
                break;
            case "restyle":
                Intent intent10 = new Intent(this, RestyleActivity.class);
                intent10.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent10.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent10);
                break;
            case "sky_wizard":
                Intent intent11 = new Intent(this, SkyWizardActivity.class);
                intent11.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
                intent11.putExtra("ARG_PICKER_IS_CLOSED", true);
                startActivity(intent11);
                break;
            default:
                break;
        }
    }

    /**
     * Starts two main-dispatcher coroutines in the lifecycle scope, and observeState adds a third;
     * the lifecycle scope cancels all of them when the activity is destroyed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, (s, c) -> ImageStateCollectorKt.collectImageState(this, c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), mainDispatcher, CoroutineStart.DEFAULT, (s, c) -> LifecycleStartCollectorKt.collectWhileStarted(this, c));

        observeState();

        Intent data = getIntent();
        // A null intent and a missing extra both give false.
        isSampleImage = Boolean.TRUE.equals(data != null
                ? Boolean.valueOf(data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)) : null);

        // Three outcomes are possible. A force-update popup appears when isForceUpdate is true. An
        // update-available popup appears when isNewUpdate is true, but only on
        // HomeComposeActivity. Otherwise a VersionCheckCollector coroutine starts, or, when there
        // is no VersionConfig at all, the delayedCheck coroutine.
        FeatureFlags featureFlags = FeatureFlags.INSTANCE;
        VersionConfig versionConfig = FeatureFlags.INSTANCE.getVersionConfig();
        if (versionConfig != null) {
            VersionConfig forceConfig = FeatureFlags.INSTANCE.getVersionConfig();
            // The config is fetched from FeatureFlags again for each flag check, while the title,
            // message and url come from the first fetch.
            if (Boolean.TRUE.equals(forceConfig != null ? Boolean.valueOf(forceConfig.isForceUpdate()) : null)) {
                String title = versionConfig.getTitle();
                String message = versionConfig.getMessage();
                String url = versionConfig.getUrl();
                // A title or message provided by the config takes precedence; the string resources
                // are used only when the value is null.
                if (title == null) {
                    title = getString(R.string.popup_force_update_title);
                }
                if (message == null) {
                    message = getString(R.string.popup_force_update_body);
                }

                ViewUrlButton viewUrlButton = new ViewUrlButton(this, url, 0);

                DialogActionPopup popup = new DialogActionPopup();
                popup.title = title;
                popup.message = message;
                popup.title = title;
                popup.positiveAction = viewUrlButton;
                popup.negativeAction = null;
                // With no negative action and cancelable set to false, the force-update popup
                // offers only the ViewUrlButton action.
                popup.setCancelable(false);
                popup.iconRes = null;
                popup.messageGravity = 8388611;
                popup.onDismiss = null;
                popup.show(getSupportFragmentManager(), null);
            } else {
                VersionConfig updateConfig = FeatureFlags.INSTANCE.getVersionConfig();
                if (Boolean.TRUE.equals(updateConfig != null ? Boolean.valueOf(updateConfig.isNewUpdate()) : null)
                        && this instanceof HomeComposeActivity) {
                    String title = versionConfig.getTitle();
                    CharSequence message = versionConfig.getMessage();
                    String url = versionConfig.getUrl();
                    if (title == null) {
                        title = getString(R.string.popup_update_available_title);
                    }
                    // The default body puts the latest version into the resource string, using ""
                    // when that version is null, and renders the result as HTML.
                    if (message == null) {
                        Object[] formatArgs = new Object[1];
                        String latestAppVersion = FeatureFlags.INSTANCE.getVersionConfig().getLatestAppVersion();
                        formatArgs[0] = latestAppVersion == null ? "" : latestAppVersion;
                        message = HtmlCompat.fromHtml(getString(R.string.popup_update_available_body, formatArgs), 63);
                    }

                    ViewUrlButton viewUrlButton = new ViewUrlButton(this, url, 1);
                    StandardDialogButton btn1 = new StandardDialogButton(this, 0);
                    ActivityAction dismissAction = new ActivityAction(this, 23);
                    DialogActionPopup popup = new DialogActionPopup();
                    popup.title = title;
                    popup.message = message;
                    popup.title = title;
                    popup.positiveAction = viewUrlButton;
                    popup.negativeAction = btn1;
                    // This is the only popup in this file that is both cancelable and given an
                    // onDismiss action.
                    popup.setCancelable(true);
                    popup.iconRes = null;
                    popup.messageGravity = 8388611;
                    popup.onDismiss = dismissAction;
                    popup.show(getSupportFragmentManager(), null);
                } else {
                    Lifecycle lifecycle = getLifecycle();
                    // Reached when a VersionConfig exists but neither update flag is set, or when
                    // the update flag is set on a screen other than HomeComposeActivity.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), mainDispatcher, CoroutineStart.DEFAULT, new VersionCheckCollector(this, null));
                }
            }
        } else {
            Lifecycle lifecycle = getLifecycle();
            BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), mainDispatcher, CoroutineStart.DEFAULT, (s, c) -> DelayedCheckKt.delayedCheck(this, c));
        }
    }

    public PremiumViewModel getViewModel() {
        // The cast throws ClassCastException if the lazy value is not a PremiumViewModel.
        return (PremiumViewModel) this.viewModelLazy.getValue();
    }

    public void onPickupImageResult(PickupResult result) {
    }

    public void handlePickupImageState(PickState pickupImageState) {
        // Ordinal 0 and any ordinal above 11 do nothing; 1 to 11 each call one navigateTo method,
        // which still applies its own isActive and same-screen checks. Example: ordinal 2 calls
        // navigateToRemoveWire.
        switch (pickupImageState.ordinal()) {
            case 1:
                navigateToRemoveObject();
                break;
            case 2:
                navigateToRemoveWire();
                break;
            case 3:
                navigateToRemoveText();
                break;
            case 4:
                navigateToEnhanceImage();
                break;
            case 5:
                navigateToRestyle();
                break;
            case 6:
                navigateToAnime();
                break;
            case 7:
                navigateToRemoveBackground();
                break;
            case 8:
                navigateToEditor();
                break;
            case 9:
                navigateToPassportMaker();
                break;
            case 10:
                navigateToSkyWizard();
                break;
            case 11:
                navigateToRestoration();
                break;
            default:
                break;
        }
    }

    public final void dismissAllDialogs() {
        // Dismisses with state loss allowed, so this works even after the state has been saved,
        // and then empties the list. The single-popup fields such as loadingDialog keep their
        // references.
        ArrayList dialogs = this.dialogs;
        for (DialogFragment dialog : (ArrayList<DialogFragment>) dialogs) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
        dialogs.clear();
    }

    public final void dismissLoadingDialog() {
        // Only dismisses the dialog: the reference stays in loadingDialog and in dialogs until
        // dismissAllDialogs clears the list.
        DialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void observeState() {
        // Called from onCreate. A subclass override that does not call super skips the
        // waitForStarted coroutine launched here.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> WaitForStartedKt.waitForStarted(this, c));
    }

    public void navigateToAnime() {
        // launchService opens EffectSelectionActivity for this key, while the same-screen check
        // here compares against AnimeResultActivity.
        if (isActive && !(this instanceof AnimeResultActivity)) {
            setServiceResult("anime");
            finish();
        }
    }

    public void navigateToRemoveObject() {
        // Like remove text and remove wire, this closes the tracked popups before reporting the
        // key.
        if (isActive && !(this instanceof RemoveObjectActivity)) {
            dismissAllDialogs();
            setServiceResult("remove_object");
            finish();
        }
    }

    public void navigateToEditor() {
        if (isActive && !(this instanceof EditorActivity)) {
            setServiceResult("editor");
            finish();
        }
    }

    public void navigateToEnhanceImage() {
        if (isActive && !(this instanceof EnhanceImageActivity)) {
            setServiceResult("enhance_image");
            finish();
        }
    }

    public void navigateToPassportMaker() {
        if (isActive && !(this instanceof ProfilePhotoActivity)) {
            setServiceResult("passport_maker");
            finish();
        }
    }
}
