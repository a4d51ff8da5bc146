/*
 * Pairs an integer type tag with one untyped payload and serves as the callback for many unrelated
 * interfaces: menus, billing and activity results, ad controller checks, list items, paging hints,
 * a work database counter and page advancing. Constructors set the tag and build or store the
 * payload, and each method casts the payload to the type it needs, so calling a method on an
 * instance whose payload has another type fails with a ClassCastException. With tag 22 the payload
 * is a StringBuilder: callers add text with appendString or appendInt and then pass it to the
 * shared logger with flushLog.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.g0_2;
import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.g4_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.p1_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.s_2;
import com.google.android.gms.internal.play_billing.zzb;

import content.ClipDataBuilder31;
import content.ClipDataBuilderBase;
import util.Util;
import listener.StateListener;

import collection.ItemStack;

import widget.TextViewDelegate;

import item.ItemInfo;

import audio.AudioAttributesApi29;
import audio.AudioAttributesApi32;
import audio.AudioAttributesConfig;

import segment.TextSegmenter;

import flow.HintSet;

import paging.HintHolder;
import paging.LoadType;

import counter.CounterRecord;

import verification.VerificationCallback;

import menu.MenuBuilder;
import menu.MenuCallback;

import callback.Callback;

import filter.FilterCallback;
import filter.FilterViewModel;

import lang.Intrinsics;

import logging.Logger;

import state.SharedState;

import config.ViewConfig;

import app.core2.ScheduledJob;

import adcolony.internal.AdConfig;
import adcolony.internal.AdContainer;
import adcolony.internal.AdController;
import adcolony.internal.AdModule;
import adcolony.internal.AdSession;
import adcolony.internal.AdViewHandle;
import adcolony.internal.BuildFlags;
import adcolony.internal.CommandMessage;
import adcolony.internal.EventListener;
import adcolony.internal.JsonMessage;
import adcolony.internal.MainThreadPoster;
import adcolony.internal.MraidWebView;
import adcolony.internal.ServiceRequest;
import adcolony.internal.ServiceTask;
import adcolony.internal.TaskLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class StringBuilderHelper implements MenuCallback, d1_2, VerificationCallback, StateListener, EventListener, com.android.billingclient.api.r_2, ActivityResultCallback {
    /**
     * Decides which payload the int constructor builds and, in sendInitialState, whether the
     * tag-23 path or the default path runs.
     */
    public int type;

    /**
     * Its runtime type is fixed by whichever constructor ran; no method of this class replaces it.
     */
    public Object payload;

    public StringBuilderHelper() {
        this.type = 28;
    }

    public StringBuilderHelper(int type) {
        this.type = type;
        // the kind of payload depends on the type tag
        switch (type) {
            case 16:
                this.payload = new SharedState(this);
                break;
            case 17:
                this.payload = new HashMap<Object, Object>();
                break;
            case 20:
                this.payload = com.bumptech.glide.f_2.l(Looper.getMainLooper());
                break;
            case 22:
                this.payload = new StringBuilder();
                break;
            case 26:
                this.payload = new ArrayList<>(5);
                break;
            default:
                // Any tag not listed above gets an empty stack: a 16-slot array with size 0.
                androidx.compose.foundation.lazy.layout.f_2[] items = new androidx.compose.foundation.lazy.layout.f_2[16];
                ItemStack stack = new ItemStack();
                stack.items = items;
                stack.size = 0;
                this.payload = stack;
                break;
        }
    }

    public StringBuilderHelper(Locale locale, CharSequence sequence) {
        this.type = 8;
        // The segmenter gets the sequence's full length as its end, together with the given
        // locale.
        this.payload = new TextSegmenter(sequence, sequence.length(), locale);
    }

    public StringBuilderHelper(TextView textView) {
        this.type = 12;
        if (textView != null) {
            this.payload = new TextViewDelegate(textView);
            return;
        }
        // A null text view is rejected here instead of being wrapped.
        throw new NullPointerException("textView cannot be null");
    }

    public StringBuilderHelper(ClipData clipData, int flags) {
        int type = 10;
        this.type = type;
        // API level 31 and up gets ClipDataBuilder31 and older levels get the base builder, both
        // with the same clip and flags.
        if (Build.VERSION.SDK_INT >= 31) {
            this.payload = new ClipDataBuilder31(clipData, flags);
        } else {
            this.payload = new ClipDataBuilderBase(clipData, flags);
        }
    }

    public StringBuilderHelper(AudioAttributesConfig config) {
        this.type = 13;
        AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage);
        // Content type, flags and usage apply on every level; capture policy is added only from
        // API 29 and spatialization behavior only from API 32, the levels at which these builder
        // options exist.
        int sdkInt = Util.sdkInt;
        if (sdkInt >= 29)
            AudioAttributesApi29.setCapturePolicy(builder, config.capturePolicy);
        if (sdkInt >= 32)
            AudioAttributesApi32.setSpatializationBehavior(builder, config.spatializationBehavior);
        this.payload = builder.build();
    }

    public StringBuilderHelper(AudioAttributesConfig config, int ignored) {
        // The int argument is ignored, so the result matches the single-argument constructor.
        this(config);
    }

    public StringBuilderHelper(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    public StringBuilderHelper(ViewConfig viewConfig) {
        this(viewConfig, 14);
    }

    /**
     * Unwraps ContextWrapper layers through their base contexts until one is a LifecycleOwner and
     * returns its lifecycle; a context that is neither ends the search with null. Example: a theme
     * wrapper around an activity that is a LifecycleOwner takes one recursive step and returns the
     * activity's lifecycle.
     */
    public static Lifecycle getLifecycle(Context context) {
        if (context instanceof LifecycleOwner)
            return ((LifecycleOwner) context).getLifecycle();
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext = contextWrapper.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            return getLifecycle(baseContext);
        }
        return null;
    }

    /**
     * The payload must be a ProxyBillingActivity. The billing response code read from the returned
     * intent, with the intent's extras or null, goes to the activity's result receiver when one is
     * set, and the activity is finished in every case.
     */
    @Override
    public final void onActivityResult(Object result) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.payload;
        proxyBillingActivity.getClass();
        Intent intent = ((ActivityResult) result).b;
        int responseCode = zzb.zzc(intent, "ProxyBillingActivity");
        ResultReceiver resultReceiver = proxyBillingActivity.d;
        if (resultReceiver != null)
            resultReceiver.send(responseCode, (intent == null) ? null : intent.getExtras());
        int resultCode = ((ActivityResult) result).a;
        // -1 is Activity.RESULT_OK, so a message is logged when the dialog did not return OK or
        // billing reported a non-zero code.
        if (resultCode != -1 || responseCode != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Alternative billing only dialog finished with resultCode ");
            stringBuilder.append(resultCode);
            stringBuilder.append(" and billing's responseCode: ");
            stringBuilder.append(responseCode);
            zzb.zzk("ProxyBillingActivity", stringBuilder.toString());
        }
        proxyBillingActivity.finish();
    }

    /**
     * The payload must be an AdConfig. Hashes the cached controller file with SHA-1 and compares
     * the hex digest with the expected value; on a mismatch it retries, otherwise it starts
     * loading or, once loaded and ready, counts pending sessions and ad views and completes at
     * once only when none are found.
     */
    @Override
    public final void verifyController(ServiceRequest request, CommandMessage message, Map map) {
        AdConfig adConfig = (AdConfig) this.payload;
        String expectedSha1 = adConfig.controllerSha1;
        Context context = com.facebook.appevents.j_2.a;
        // set only when the downloaded controller file hashes to the expected SHA-1
        boolean matches = false;
        // With no application context or no file, matches stays false and the mismatch path runs.
        if (context != null) {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            if (file.exists()) {
                ThreadPoolExecutor threadPoolExecutor = MainThreadPoster.executor;
                TaskLog taskLog = TaskLog.defaultLog;
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        byte[] buffer = new byte[8192];
                        try {
                            while (true) {
                                int read = inputStream.read(buffer);
                                // read returns -1 at the end of the stream; a 0 result also ends
                                // the loop.
                                if (read <= 0)
                                    break;
                                messageDigest.update(buffer, 0, read);
                            }
                            // BigInteger drops leading zero digits, so %40s left-pads the hex to
                            // 40 characters and the spaces become zeros, giving the full 40-digit
                            // SHA-1 hex. Example: a digest whose first byte is 0x0a yields 39
                            // digits starting with a, which are padded to 0a followed by the rest.
                            String digestHex = (new BigInteger(1, messageDigest.digest())).toString(16);
                            Object[] formatArgs = new Object[1];
                            formatArgs[0] = digestHex;
                            matches = expectedSha1.equals(String.format("%40s", formatArgs).replace(' ', '0'));
                        } catch (IOException ioException) {
                            // A read failure escapes as a RuntimeException; the finally block
                            // still closes the stream.
                            throw new RuntimeException("Unable to process file for MD5", ioException);
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException closeException) {
                                StringBuilderHelper helper = new StringBuilderHelper(22);
                                helper.appendString("Exception on closing MD5 input stream");
                                helper.flushLog(taskLog);
                            }
                        }
                    } catch (FileNotFoundException fileNotFoundException) {
                        StringBuilderHelper helper = new StringBuilderHelper(22);
                        helper.appendString("Exception while getting FileInputStream");
                        helper.flushLog(taskLog);
                    }
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    StringBuilderHelper helper = new StringBuilderHelper(22);
                    helper.appendString("Exception while getting Digest");
                    helper.flushLog(taskLog);
                }
            }
        }
        // In debug mode a mismatch does not trigger a retry, and the code continues as if the
        // hashes matched.
        if (!matches && !BuildFlags.debugMode) {
            String text = ((StringBuilder) Logger.create(22, "Downloaded controller sha1 does not match, retrying.").payload).toString();
            com.facebook.appevents.j_2.y().getLogger().log(text, 0, 1, false);
            adConfig.retry();
            return;
        }
        // Neither loaded nor ready posts ServiceTask tag 3 to the main thread; one flag set
        // without the other does nothing further here.
        if (!adConfig.loaded && !adConfig.ready)
            MainThreadPoster.post(new ServiceTask(adConfig, 3));
        if (adConfig.loaded && adConfig.ready) {
            // Reset, then raised once for each session in state 5 and once for each ad view, each
            // of which receives a job or callback bound to this config.
            adConfig.pendingCount = 0;
            for (AdSession adSession : ((ConcurrentHashMap<String, AdSession>) adConfig.registry.adSessions).values()) {
                if (adSession.state == 5) {
                    adConfig.pendingCount++;
                    ScheduledJob scheduledJob = new ScheduledJob(adConfig, 24);
                    boolean finished;
                    // The state is checked and the job assigned while holding the session's lock;
                    // a session that has already reached state 6 gets the job run right away,
                    // outside the lock, instead of stored.
                    synchronized (adSession) {
                        if (adSession.state == 6) {
                            finished = true;
                        } else {
                            adSession.pendingJob = scheduledJob;
                            finished = false;
                        }
                    }
                    if (finished)
                        scheduledJob.initModule();
                }
            }
            for (AdViewHandle adViewHandle : ((Map<Object, AdViewHandle>) adConfig.registry.adViews).values()) {
                adConfig.pendingCount++;
                adViewHandle.setOnDestroyListenerOrCall(new Callback(adConfig, 26));
            }
            if (adConfig.pendingCount == 0)
                adConfig.complete();
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        g0_2 delegate = (g0_2) this.payload;
        delegate.q(menu);
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public final boolean isEnabledItem(Object item) {
        return ((ItemInfo) item).isEnabled;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    /**
     * Any tag except 23 takes the default branch: the payload is a BuildFlags, and if its module
     * is not yet initialized, every stored session not in state 4, 5 or 6 is written as a JSON
     * entry with session id, ad id, zone id and request id into a job placed under ads_to_restore
     * in the info object.
     */
    public final void sendInitialState() {
        switch (this.type) {
            default:
                if (((BuildFlags) this.payload).getModuleInitialized())
                    return;
                ScheduledJob scheduledJob = new ScheduledJob(22, 0);
                g4_2 sessionStore = com.facebook.appevents.j_2.y().getSessionStore();
                sessionStore.getClass();
                ArrayList<AdSession> arrayList = new ArrayList<>();
                for (AdSession adSession : ((ConcurrentHashMap<String, AdSession>) sessionStore.c).values()) {
                    int state = adSession.state;
                    if (state != 4 && state != 5 && state != 6)
                        arrayList.add(adSession);
                }
                for (AdSession adSession : arrayList) {
                    JsonMessage jsonMessage = new JsonMessage();
                    p1_2.k(jsonMessage, "ad_session_id", adSession.adSessionId);
                    String adId = adSession.adId;
                    if (adId == null)
                        adId = "";
                    p1_2.k(jsonMessage, "ad_id", adId);
                    p1_2.k(jsonMessage, "zone_id", adSession.zoneId);
                    p1_2.k(jsonMessage, "ad_request_id", adSession.adRequestId);
                    scheduledJob.putJson(jsonMessage);
                }
                p1_2.l(((BuildFlags) this.payload).getInfo(), "ads_to_restore", scheduledJob);
                return;
            case 23:
                break;
        }
        // Tag 23: a BuildFlags payload stops here, while any other module gets a success message
        // with its id, sent only if it has a command message.
        if ((AdModule) this.payload instanceof BuildFlags)
            return;
        JsonMessage jsonMessage = new JsonMessage();
        AdController module = (AdModule) this.payload;
        p1_2.t(jsonMessage, "success", true);
        p1_2.s(module.getModuleId(), jsonMessage, "id");
        CommandMessage commandMessage = ((AdModule) this.payload).getMessage();
        if (commandMessage != null)
            commandMessage.withJson(jsonMessage).send();
    }

    public final void appendInt(int value) {
        ((StringBuilder) this.payload).append(value);
    }

    /**
     * Logs the buffer's current text with the level and flag from taskLog; the buffer is not
     * cleared, so a later flush repeats earlier text.
     */
    public final void flushLog(TaskLog taskLog) {
        String text = ((StringBuilder) this.payload).toString();
        com.facebook.appevents.j_2.y().getLogger().log(text, 0, taskLog.level, taskLog.flag);
    }

    /**
     * The payload must be an AdController. Returns false when its module is not initialized, the
     * request is null or the request is not for the main frame, and true otherwise.
     */
    public final boolean handleRedirect(WebResourceRequest request) {
        if (!((AdController) this.payload).getModuleInitialized() || request == null || !request.isForMainFrame())
            return false;
        String url = AdController.getUrl((AdController) this.payload);
        // The controller's own URL takes precedence; the request URL is used only when the
        // controller has none.
        Uri uri = (url == null) ? null : Uri.parse(url);
        Uri target = uri;
        if (uri == null)
            target = request.getUrl();
        if (target != null) {
            MainThreadPoster.openUrl(new Intent("android.intent.action.VIEW", target), false);
            JsonMessage jsonMessage = new JsonMessage();
            MraidWebView webView = (AdController) this.payload;
            p1_2.k(jsonMessage, "url", target.toString());
            p1_2.k(jsonMessage, "ad_session_id", webView.getAdSessionId());
            AdContainer adContainer = ((AdController) this.payload).getParentContainer();
            (new CommandMessage((adContainer == null) ? 0 : adContainer.containerId, jsonMessage, "WebView.redirect_detected")).send();
            TextSegmenter textSegmenter = com.facebook.appevents.j_2.y().getDispatcher();
            MraidWebView redirectedView = (AdController) this.payload;
            textSegmenter.clearSession(redirectedView.getAdSessionId());
            TextSegmenter.releaseSession(redirectedView.getAdSessionId());
        } else {
            // With neither URL available only a log entry with the ad id is written, yet true is
            // still returned.
            String adId = ((AdController) this.payload).getAdId();
            StringBuilderHelper stringBuilderHelper = new StringBuilderHelper(22);
            stringBuilderHelper.appendString(Intrinsics.U(adId, "shouldOverrideUrlLoading called with null request url, with ad id: "));
            Logger.log(((StringBuilder) stringBuilderHelper.payload).toString(), 0, 0, true);
        }
        return true;
    }

    @Override
    public final int getOrder(Object item) {
        return ((ItemInfo) item).order;
    }

    @Override
    public final boolean onOpenMenu(MenuBuilder menu) {
        g0_2 delegate = (g0_2) this.payload;
        Window.Callback callback = delegate.l.getCallback();
        // The window callback is told of the open only when one is set; the method returns true
        // either way.
        if (callback != null)
            callback.onMenuOpened(108, menu);
        return true;
    }

    public final void appendString(String value) {
        ((StringBuilder) this.payload).append(value);
    }

    /**
     * Ordinal 1 reads hints from the shared state's primary holder and ordinal 2 from the
     * secondary one; ordinal 0 or any other throws. Example: a load type with ordinal 2 returns
     * the secondary holder's hints.
     */
    public final HintSet getHintsFor(LoadType loadType) {
        HintSet hintSet;
        Intrinsics.checkNotNullParameter(loadType, "loadType");
        int ordinal = loadType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2)
                throw new IllegalArgumentException("invalid load type for hints");
            hintSet = ((HintHolder) ((SharedState) this.payload).secondary).hints;
        } else {
            hintSet = ((HintHolder) ((SharedState) this.payload).primary).hints;
        }
        return hintSet;
    }

    /**
     * Returns the value read before incrementing and stores the next value under the same key. A
     * missing value counts as 0, and Integer.MAX_VALUE wraps to 0 instead of overflowing. Example:
     * stored 5 gives 6 stored and 5 returned; stored MAX_VALUE gives 0 stored and MAX_VALUE
     * returned.
     */
    public final int incrementCounter(String key) {
        ((WorkDatabase) this.payload).c();
        // The call in the finally block runs whether the read and write succeed or throw, while
        // the call just before the return runs only after a successful write.
        try {
            Long value = ((WorkDatabase) this.payload).j().b(key);
            int reset = 0;
            int current = (value != null) ? value.intValue() : 0;
            int next = reset;
            if (current != Integer.MAX_VALUE)
                next = current + 1;
            ((WorkDatabase) this.payload).j().e(new CounterRecord(key, next));
            ((WorkDatabase) this.payload).h();
            return current;
        } finally {
            ((WorkDatabase) this.payload).f();
        }
    }

    /**
     * Passes the given pager's current item plus one, and true, to the payload's pager f only when
     * f's r flag is set, and returns true regardless. Example: current item 3 passes 4.
     */
    @Override
    public final boolean advancePage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        androidx.viewpager2.widget.j_2 holder = (androidx.viewpager2.widget.j_2) this.payload;
        int i = viewPager2.getCurrentItem();
        ViewPager2 target = holder.f;
        if (target.r)
            target.c(i + 1, true);
        return true;
    }

    /**
     * Both arguments must be non-null; they are wrapped together and handed to the payload, which
     * must be a FilterViewModel, as a purchases update.
     */
    public final void r(com.android.billingclient.api.j_2 billingResult, List list) {
        Intrinsics.checkNotNull(billingResult);
        Intrinsics.checkNotNull(list);
        s_2 result = new s_2(billingResult, list);
        ((FilterViewModel) (FilterCallback) this.payload).submitPurchases(result);
    }
}
