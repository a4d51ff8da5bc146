/*
 * Turns the home screen's user actions into navigation. Deep links open as ACTION_VIEW intents,
 * the premium plan and settings screens start by explicit intent, and tool selection goes through
 * a photo permission helper. The constructor registers an activity result callback that reads a
 * service use case from a successful result and forwards its deep link to openDeepLink.
 * openDeepLink launches the link and then logs an analytics event. launchDeepLink catches and logs
 * any launch failure, so an unhandled link does not crash the screen.
 */
package app.banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseActivity;
import app.base.PickActionHandler;
import app.billing.PremiumEntryMode;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import app.coroutine.PremiumLauncher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import navigation.DialogFactory;
import ixvelio.app.remove.screen.picker.PhotoPermissionHelper;

public final class HomeNavigator {
    public final BaseActivity activity;
    public final ActivityResultLauncher deepLinkLauncher;
    public final PremiumLauncher premiumLauncher;
    public final PhotoPermissionHelper servicePicker;
    public final ActivityHelper navigator;

    public HomeNavigator(BaseActivity baseActivity, ActivityHelper activityHelper) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
        this.navigator = activityHelper;
        this.premiumLauncher = new PremiumLauncher(baseActivity);
        this.servicePicker = new PhotoPermissionHelper(baseActivity);
        // registerForActivityResult must be called before the activity reaches STARTED, so
        // construct this class during activity setup.
        // A premium screen opened from a pro use case hands the use case back; its deep link then
        // opens.
        ActivityResultLauncher registeredLauncher = baseActivity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is Activity.RESULT_OK. Any other code, such as a cancel, gives null data and so
            // no deep link.
            Intent data = result.getResultCode() == -1 ? result.getData() : null;
            // A result without the extra also gives null, and then the callback does nothing.
            HomeServiceUseCaseItem serviceUseCase = data != null ? (HomeServiceUseCaseItem) data.getParcelableExtra("KEY_SERVICE_USE_CASE_ID") : null;
            if (serviceUseCase != null) {
                openDeepLink(serviceUseCase.getDeepLink());
            }
        });
        Intrinsics.checkNotNullExpressionValue(registeredLauncher, "registerForActivityResult(...)");
        this.deepLinkLauncher = registeredLauncher;
    }

    /**
     * Both the top banner and the result callback come here. The click event is logged even when
     * the launch failed, because launchDeepLink does not rethrow.
     */
    public final void openDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        launchDeepLink(deepLink);
        // Throws NullPointerException if navigator is null, before the event is logged.
        this.navigator.getClass();
        Bundle _params = androidx.core.os.BundleKt.bundleOf(new Pair("deeplink", deepLink));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("HOMEPAGE_CLICK_TOP_BANNER", _params);
    }

    /**
     * The launch is wrapped in a Result-style outcome. An exception from startActivity, for
     * example when no app handles the URI, becomes a failure that is logged through Timber instead
     * of being thrown to the caller.
     */
    public final void launchDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Object outcome;
        try {
            Uri uri = Uri.parse(deepLink);
            this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
        }
        Throwable exceptionOrNull = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
        if (exceptionOrNull != null) {
            timber.log.Timber.e(exceptionOrNull);
        }
    }

    /**
     * The premium screen is tagged with the source home_pro_icon plus the given entry mode. The
     * click event is sent with an empty parameter bundle.
     */
    public final void openPremiumPlan(PremiumEntryMode entryMode) {
        this.activity.startActivity(DialogFactory.premiumIntent(this.activity, "home_pro_icon", entryMode));
        // Throws NullPointerException if navigator is null, after the premium screen has already
        // been started.
        this.navigator.getClass();
        Bundle _params = new Bundle();
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("HOMEPAGE_CLICK_PRO_BUTTON", _params);
    }

    // The settings screen, from the home top bar.
    public final void openSettingScreen() {
        this.activity.startActivity(new Intent().setClassName(this.activity, "ixvelio.app.remove.screen.setting.SettingActivity"));
    }

    // The Magic Cut banner of the service selector: the remove-background tool.
    public final void openMagicCut() {
        showServicePicker("remove_background");
    }

    /**
     * Asks the permission helper for photo access, handing it a PickActionHandler that carries the
     * service name and this navigator.
     */
    public final void showServicePicker(String service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.servicePicker.requestPermissions(new PickActionHandler(4, service, this), true);
    }
}
