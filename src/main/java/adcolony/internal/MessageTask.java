/*
 * Runs one deferred action picked by an integer type code. `target` is the object the action works
 * on and `payload` is its argument, so callers can queue many kinds of work as a single Runnable.
 * `run()` switches on the type. Small cases call private helpers for signals, the close button,
 * web view modules, script dispatch and listener events. Larger cases build ad containers, deliver
 * rewards, send controller messages and carry out file commands. Most message cases read a
 * CommandMessage's JSON data, act on it and reply with a JsonMessage. File cases call the
 * storage's `verify()` first and `FileManager.completeTask` last. Any type outside 0–27 falls to
 * the heartbeat check, which may repost itself.
 */
package adcolony.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.g4_2;
import androidx.emoji2.text.z_2;
import androidx.lifecycle.p1_2;

import com.android.billingclient.api.i_2;
import com.facebook.appevents.j_2;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;
import com.mbridge.msdk.video.signal.communication.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

import app.core.StringBuilderHelper;
import app.core2.ScheduledJob;
import compose.applier.FileManager;
import dialogs.DialogHolder;
import rewards.RewardManager;
import rewards.RewardEntry;
import signals.SignalListenerHolder;
import callbacks.CallbackHolder;
import replies.Callback;
import logging.Logger;
import bundles.BundleUtils;
import sessions.AppSessionFlags;
import state.SharedState;
import streams.ByteRangeStream;

public final class MessageTask implements Runnable {
    /**
     * Chooses the branch in `run()`. Values 0 through 27 have their own cases, and every other
     * value runs the heartbeat check in the default branch.
     */
    public final int type;
    /**
     * Object the action works on. Its expected class depends on `type`, so a target that does not
     * match its type fails with ClassCastException when `run()` casts it.
     */
    public final Object target;
    /**
     * Argument for the action, such as a CommandMessage, a String, a Context or a dialog builder.
     * Each branch casts it to what it expects.
     */
    public final Object payload;

    public MessageTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same three fields as the other constructor, and only the argument order differs.
     */
    public MessageTask(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * A non-empty payload string goes to the listener's `SignalCallbacks.onSuccess`, and an empty
     * one goes to `onEmptySignal`. Payload must be a non-null String, because `isEmpty()` is
     * called on it directly.
     */
    private void deliverSignal() {
        CallbackHolder holder = (CallbackHolder) target;
        if (!((String) payload).isEmpty()) {
            SignalListenerHolder listener = (SignalListenerHolder) holder.listener;
            ((SignalCallbacks) listener.callbacks).onSuccess((String) payload);
        } else {
            ((SignalListenerHolder) holder.listener).onEmptySignal();
        }
    }

    /**
     * Creates a square CloseButton for the overlay, using the Context in `payload`, and pins it to
     * the bottom-left of the overlay's container.
     */
    private void addCloseButton() {
        ((VideoOverlay) target).closeButton = new CloseButton((VideoOverlay) target, (Context) payload);
        // The side length is `density * 4` truncated to int, so a density of 3.0 gives a 12-pixel
        // square.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (((VideoOverlay) target).density * 4.0f),
                (int) (((VideoOverlay) target).density * 4.0f));
        // The top margin is container height minus the button size, so the button's bottom edge
        // meets the container's bottom edge. For example, with height 800 and size 12 the margin
        // is 788. Gravity 0 leaves the button at the left.
        params.setMargins(0, ((VideoOverlay) target).container.height - (int) (((VideoOverlay) target).density * 4.0f), 0, 0);
        params.gravity = 0;
        ((VideoOverlay) target).container.addView(((VideoOverlay) target).closeButton, params);
    }

    /**
     * Handles a web view create command for one AdContainer. It either reuses a module web view
     * registered on the controller or builds a new MraidWebView, then registers it under the
     * command's id and replies with its module ids. `addFriendlyObstruction` is reached on every
     * path, with null when no view was produced.
     */
    private void createModule() {
        ViewCommandHandler handler = (ViewCommandHandler) target;
        AdContainer container = handler.container;
        CommandMessage message = (CommandMessage) payload;
        container.getClass();
        JsonMessage json = message.data;
        int id = json.getInt("id");
        boolean isModule = json.getBoolean("is_module");
        AdConfig controller = j_2.y();
        MraidWebView webView;
        // For modules, the web view must already exist in `moduleWebViews` under `module_id`. It
        // is attached to this message and container rather than created.
        if (isModule) {
            webView = (MraidWebView) controller.moduleWebViews.get(json.getInt("module_id"));
            if (webView == null) {
                // An unknown module id is logged and the method returns without registering
                // anything or sending a reply.
                Logger.log(((StringBuilder) Logger.beginMessage(22, "Module WebView created with invalid id").builder).toString(), 0, 0,
                        false);
                container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                return;
            }
            webView.attach(message, id, container);
            webView.refresh();
        } else {
            try {
                // A RuntimeException while creating the view is logged and disables the SDK
                // through `SdkShutdown.disable()` before returning. No reply is sent in this case.
                webView = MraidWebView.create(container.context, message, id, container);
            } catch (RuntimeException e) {
                StringBuilderHelper sb = new StringBuilderHelper(22);
                sb.append(e.toString() + ": during WebView initialization.");
                sb.append(" Disabling AdColony.");
                String msg = ((StringBuilder) sb.builder).toString();
                j_2.y().getLogger().log(msg, 0, 0, false);
                SdkShutdown.disable();
                container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                return;
            }
        }

        // The view goes into both `webViews` and `views` under the same id. `destroyModule`
        // removes it from both maps, so the two must stay in step.
        container.webViews.put(id, webView);
        container.views.put(id, webView);
        JsonMessage resp = new JsonMessage();
        p1_2.s(webView.getWebViewModuleId(), resp, "module_id");
        if (webView instanceof WebViewHost) {
            p1_2.s(((WebViewHost) webView).getAdcModuleId(), resp, "mraid_module_id");
        }
        // The reply is sent before the obstruction is registered. It carries the web view module
        // id, plus the MRAID module id when the view is a WebViewHost.
        message.reply(resp).send();
        container.addFriendlyObstruction(webView, FriendlyObstructionPurpose.OTHER);
    }

    /**
     * Reverses `createModule` for the command's id by removing the entry from both `views` and
     * `webViews`.
     */
    private void destroyModule() {
        ViewCommandHandler handler = (ViewCommandHandler) target;
        AdContainer container = handler.container;
        CommandMessage msg = (CommandMessage) payload;
        container.getClass();
        int id = msg.data.getInt("id");
        AdConfig app = j_2.y();
        View removed = (View) container.views.remove(Integer.valueOf(id));
        MraidWebView webView = (MraidWebView) container.webViews.remove(Integer.valueOf(id));
        // If either map lacked the id, nothing is detached. Instead, `g4_2.j` is called with the
        // command's message type and the id text built by `a_2.m`.
        if (webView == null || removed == null) {
            g4_2 store = app.getSessionStore();
            String idStr = a_2.m("", id);
            String action = msg.messageType;
            store.getClass();
            g4_2.j(action, idStr);
        } else {
            // Managed modules are also removed from the controller's ModuleManager by their module
            // id before the view leaves the container.
            if (webView instanceof ManagedModule) {
                ModuleManager modules = app.getModuleManager();
                modules.removeModule(((AdController) (ManagedModule) webView).getAdcModuleId());
            }
            container.removeView(webView);
        }
    }

    /**
     * Sends queued messages into the controller's script context, and does so only when messages
     * are enabled.
     */
    private final void dispatchMessages() {
        AdController dispatcher = (AdController) target;
        if (dispatcher.getEnableMessages()) {
            // The payload is inserted verbatim inside `ADC3_update(...)`, so it must already be a
            // valid script expression. For example, payload `[1]` with token `abc` yields
            // `NativeLayer.dispatch_messages(ADC3_update([1]), 'abc');`.
            dispatcher.execute(
                    "NativeLayer.dispatch_messages(ADC3_update(" + (String) payload + "), '"
                            + dispatcher.moduleToken + "');");
        }
    }

    /**
     * Looks up the ad session entry named by the command's `id` in the holder's `sessions.c` map,
     * and returns at once when there is none.
     */
    private void notifyAdView() {
        AdSessionHolder holder = (AdSessionHolder) target;
        AdSessionEntry entry = (AdSessionEntry) ((ConcurrentHashMap) holder.sessions.c)
                .get(((CommandMessage) payload).data.getString("id"));
        if (entry == null) {
            return;
        }
        if (entry.listener != null) {
            entry.listener.getClass();
        }
    }

    /**
     * The payload is the event name used to find registered listeners, and the target string
     * becomes the CategoryItem's second value.
     */
    private void invokeListener() {
        String eventName = (String) payload;
        // Any RuntimeException from the lookup or from a listener is swallowed, so a failing
        // listener never escapes `run()`.
        try {
            ListenerRegistry listeners = (ListenerRegistry) j_2.y().listeners.get(eventName);
            if (listeners != null)
                listeners.dispatch(new CategoryItem(eventName, (String) target));
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Dispatches on `type`. Each case casts `target` and `payload` to the classes that action
     * needs and returns when finished.
     */
    @Override
    public final void run() {
        // Log level passed to `logTo` by the controller-creation and file cases that report
        // failures.
        TaskLog log = TaskLog.ERROR;
        int kind = type;
        Object data = payload;
        Object target = this.target;
        switch (kind) {
            // The heartbeat check. It first clears the request's scheduled-check reference, then
            // does nothing more unless `j_2.I()` is true.
            default: /* HeartbeatTask */ {
                FeatureRequest request = (FeatureRequest) target;
                request.scheduledCheck = null;
                if (j_2.I()) {
                    AdConfig config = j_2.y();
                    z_2 msg = (z_2) data;
                    // A timeout is declared only when `msg.a()` returns 0 and the controller's
                    // heartbeat state is active. The log line records the timeout, the interval
                    // and the last reply, or `null` when no reply has arrived.
                    if (msg.a() == 0L && config.heartbeatState.active) {
                        config.handleHeartbeatTimeout();
                        StringBuilderHelper sb = new StringBuilderHelper(22);
                        sb.append("Controller heartbeat timeout occurred. ");
                        sb.append("Timeout set to: " + msg.b + " ms. ");
                        sb.append("Interval set to: " + config.heartbeatInterval + " ms. ");
                        sb.append("Heartbeat last reply: ");
                        Callback cb = (Callback) request.lastReply;
                        if (cb != null) {
                            ((StringBuilder) sb.builder).append(cb.toString());
                        } else {
                            ((StringBuilder) sb.builder).append("null");
                        }

                        String summary = ((StringBuilder) sb.builder).toString();
                        j_2.y().getLogger().log(summary, 0, 0, true);
                        // After a timeout the request is stopped and not rescheduled. The
                        // heartbeat is also stopped when the config is marked stopped.
                        request.stop();
                    } else if (config.stopped) {
                        request.stop();
                    } else {
                        // Otherwise the request's heartbeat task is posted again after
                        // `heartbeatInterval` milliseconds. This keeps the checks repeating until
                        // a timeout or a stop.
                        MainThreadPoster.postDelayed((Runnable) request.heartbeatTask, config.heartbeatInterval);
                    }
                }
                return;
            }
            case 0:
                invokeListener();
                return;
            case 1:
                deliverSignal();
                return;
            // Cases 2 and 3 pass the payload string through `SdkShutdown.wrapMessage` before
            // handing the result to the target.
            case 2:
                ((ModuleCallback) target).onComplete(SdkShutdown.wrapMessage((String) data));
                return;
            case 3:
                ((AppSessionFlags) target).apply(SdkShutdown.wrapMessage((String) data));
                return;
            case 4:
                addCloseButton();
                return;
            case 5:
                createModule();
                return;
            case 6:
                destroyModule();
                return;
            case 7:
                dispatchMessages();
                return;
            case 8:
                notifyAdView();
                return;
            case 9: {
                AdSessionHolder handler = (AdSessionHolder) target;
                AdSessionEntry entry = (AdSessionEntry) ((ConcurrentHashMap) handler.sessions.c)
                        .get(((CommandMessage) data).data.getString("id"));
                return;
            }
            // Builds the AdContainer for a new ad session and registers it under `ad_session_id`
            // in the session store. The whole case is skipped, with no reply, when the application
            // context `j_2.a` is null.
            case 10: {
                AdSessionHolder sessionHandler = (AdSessionHolder) target;
                CommandMessage session = (CommandMessage) data;
                g4_2 store = sessionHandler.sessions;
                store.getClass();
                Context app = j_2.a;
                if (app != null) {
                    JsonMessage playerConfig = session.data;
                    String sessionId = playerConfig.getString("ad_session_id");
                    AdConfig controller;

                    Context applicationContext = app.getApplicationContext();
                    AdContainer container = new AdContainer(applicationContext);
                    // A fresh container starts with zero exposure, volume and offsets, and with
                    // empty maps for every kind of child view it may later host.
                    container.exposure = 0.0f;
                    container.volume = 0.0;
                    container.offsetX = 0;
                    container.offsetY = 0;
                    container.context = applicationContext;
                    container.adSessionId = sessionId;
                    // The default background is opaque black. A true `transparent` flag replaces
                    // it with fully transparent 0.
                    container.setBackgroundColor(-16777216);
                    container.videoViews = new HashMap();
                    container.videoListeners = new HashMap();
                    container.webViews = new HashMap();
                    container.textViews = new HashMap();
                    container.imageViews = new HashMap();
                    container.nativeViews = new HashMap();
                    container.views = new HashMap();
                    container.handlers = new ArrayList();
                    container.handlerNames = new ArrayList();
                    JsonMessage config = session.data;
                    if (config.getBoolean("transparent")) {
                        container.setBackgroundColor(0);
                    }
                    container.containerId = config.getInt("id");
                    container.width = config.getInt("width");
                    container.height = config.getInt("height");
                    container.moduleId = config.getInt("module_id");
                    container.viewabilityEnabled = config.getBoolean("viewability_enabled");
                    // Only the container whose id is 1 starts out as root. A non-zero width in the
                    // command later clears this flag.
                    container.isRoot = container.containerId == 1;
                    controller = j_2.y();
                    // When both width and height are 0, the size comes from full-screen or window
                    // bounds depending on `fullScreen`, and no layout params are set. Otherwise
                    // the given size becomes fixed FrameLayout params.
                    if (container.width == 0 && container.height == 0) {
                        Rect device;
                        if (container.fullScreen) {
                            controller.getRequestBuilder().getClass();
                            device = RequestBuilder.fullScreenBounds();
                        } else {
                            controller.getRequestBuilder().getClass();
                            device = RequestBuilder.windowBounds();
                        }
                        container.width = device.width();
                        container.height = device.height();
                    } else {
                        container.setLayoutParams(new FrameLayout.LayoutParams(container.width, container.height));
                    }
                    // Eight handlers with indexes 0 to 7 are registered through `j_2.t` for create
                    // and destroy of video, web, text and image views. Each is kept in `handlers`.
                    ViewCommandHandler h1 = new ViewCommandHandler(container, 0);
                    j_2.t("VideoView.create", h1);
                    container.handlers.add(h1);
                    ViewCommandHandler h2 = new ViewCommandHandler(container, 1);
                    j_2.t("VideoView.destroy", h2);
                    container.handlers.add(h2);
                    ViewCommandHandler h3 = new ViewCommandHandler(container, 2);
                    j_2.t("WebView.create", h3);
                    container.handlers.add(h3);
                    ViewCommandHandler h4 = new ViewCommandHandler(container, 3);
                    j_2.t("WebView.destroy", h4);
                    container.handlers.add(h4);
                    ViewCommandHandler h5 = new ViewCommandHandler(container, 4);
                    j_2.t("TextView.create", h5);
                    container.handlers.add(h5);
                    ViewCommandHandler h6 = new ViewCommandHandler(container, 5);
                    j_2.t("TextView.destroy", h6);
                    container.handlers.add(h6);
                    ViewCommandHandler h7 = new ViewCommandHandler(container, 6);
                    j_2.t("ImageView.create", h7);
                    container.handlers.add(h7);
                    ViewCommandHandler h8 = new ViewCommandHandler(container, 7);
                    j_2.t("ImageView.destroy", h8);
                    container.handlers.add(h8);
                    // `handlerNames` is filled in the same order as `handlers`, so index i in one
                    // list matches index i in the other.
                    container.handlerNames.add("VideoView.create");
                    container.handlerNames.add("VideoView.destroy");
                    container.handlerNames.add("WebView.create");
                    container.handlerNames.add("WebView.destroy");
                    container.handlerNames.add("TextView.create");
                    container.handlerNames.add("TextView.destroy");
                    container.handlerNames.add("ImageView.create");
                    container.handlerNames.add("ImageView.destroy");
                    // A VideoView is added in the GONE state (visibility 8), so it takes no space
                    // until shown.
                    container.videoView = new VideoView(container.context);
                    container.videoView.setVisibility(8);
                    container.addView(container.videoView);
                    container.setClipToPadding(false);
                    // With viewability enabled, a ViewabilityTask for this container is posted to
                    // the main thread after 200 ms, honouring the `advanced_viewability` flag.
                    if (container.viewabilityEnabled) {
                        JsonMessage cfg2 = session.data;
                        boolean advanced = cfg2.getBoolean("advanced_viewability");
                        ViewabilityTask vt = new ViewabilityTask(container, advanced, 0);
                        MainThreadPoster.postDelayed(vt, 200L);
                    }
                    ((HashMap) store.b).put(sessionId, container);
                    // A zero width means the container belongs to an existing session entry. The
                    // entry must already be in `store.c`, and it receives this container.
                    if (playerConfig.getInt("width") == 0) {
                        AdSessionEntry entry = (AdSessionEntry) ((ConcurrentHashMap) store.c).get(sessionId);
                        // With no matching entry, `g4_2.j` is called with the message type and
                        // session id, and no success reply is sent.
                        if (entry == null) {
                            g4_2.j(session.messageType, sessionId);
                            return;
                        } else {
                            entry.container = container;
                        }
                    } else {
                        container.isRoot = false;
                    }

                    // Reaching this point always replies `success: true` to the create command.
                    JsonMessage resp = new JsonMessage();
                    p1_2.t(resp, "success", true);
                    session.reply(resp).send();
                }
                return;
            }
            // Looks up the container for `ad_session_id` in `store.b`. A missing one goes to
            // `g4_2.j`, and a found one is passed to `store.l`.
            case 11: {
                AdSessionHolder h = (AdSessionHolder) target;
                CommandMessage c = (CommandMessage) data;
                g4_2 store = h.sessions;
                store.getClass();
                String sessionId = c.data.getString("ad_session_id");
                AdContainer container = (AdContainer) ((HashMap) store.b).get(sessionId);
                if (container == null) {
                    g4_2.j(c.messageType, sessionId);
                } else {
                    store.l(container);
                }
                return;
            }
            // Builds a `Controller.create` command from device info and a fixed file under the
            // storage root, then hands it to a ControllerLoader with the Context in `payload`.
            case 12: {
                ModuleManager mgr = (ModuleManager) target;
                JsonMessage infoData = j_2.y().getDeviceInfo().info;
                JsonMessage initMsg = new JsonMessage();
                p1_2.k(infoData, "os_name", "android");
                StringStorage sp = j_2.y().getStorage();
                // The path is the storage's root path followed by a fixed file name.
                p1_2.k(initMsg, "filepath", (String) sp.rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                p1_2.m(initMsg, "info", infoData);
                p1_2.s(0, initMsg, "m_origin");
                // `nextMessageId` is post-incremented, so each message gets the current value and
                // the counter moves on. For example, 5 is used and the counter becomes 6.
                p1_2.s(mgr.nextMessageId++, initMsg, "m_id");
                p1_2.k(initMsg, "m_type", "Controller.create");

                CommandMessage cmd = new CommandMessage(initMsg);
                try {
                    Context ctx = (Context) data;
                    ControllerLoader loader = new ControllerLoader(ctx, 1, cmd);
                    loader.load();
                } catch (RuntimeException e) {
                    StringBuilderHelper sb = new StringBuilderHelper(22);
                    sb.append(e.toString() + ": during WebView initialization.");
                    sb.append(" Disabling AdColony.");
                    sb.logTo(log);
                    SdkShutdown.disable();
                }
                return;
            }
            // Delivers a reward result for a zone to the RewardEntry found by `zone_id`. Nothing
            // happens when there is no entry or the entry has no callback.
            case 13: {
                AdConfig adConfig = (AdConfig) target;
                CommandMessage rewardMsg = (CommandMessage) data;
                FilterViewModel manager = adConfig.rewardHandler;
                JsonMessage root = rewardMsg.data;
                int amount = root.getInt("reward_amount");
                String currency = root.getString("reward_name");
                boolean receivedRewardData = root.getBoolean("success");
                String zoneId = root.getString("zone_id");
                RewardManager mgr2 = (RewardManager) manager;
                mgr2.getClass();

                RewardEntry entry = RewardManager.findByZone(zoneId);
                if (entry != null) {
                    MediationRewardedAdCallback cb = entry.callback;
                    if (cb != null) {
                        // `onVideoComplete` is called whenever a callback exists.
                        // `onUserEarnedReward` follows only when `success` is true, built from
                        // `reward_name` and `reward_amount`.
                        cb.onVideoComplete();
                        if (receivedRewardData) {
                            i_2 reward = new i_2(currency, amount, 1);
                            entry.callback.onUserEarnedReward(reward);
                        }
                    }
                }
                return;
            }
            // Reports an event for the session to the controller as an `iab_hook` custom message.
            case 14: {
                String eventName = (String) data;
                SessionInfo session = (SessionInfo) target;
                JsonMessage root = new JsonMessage();
                JsonMessage payload = new JsonMessage();
                p1_2.s(session.sessionType, payload, "session_type");
                p1_2.k(payload, "session_id", session.sessionId);
                p1_2.k(payload, "event", eventName);
                p1_2.k(root, "type", "iab_hook");
                // The inner object holding session type, id and event is serialised to a string
                // under `message` rather than nested as an object.
                p1_2.k(root, "message", payload.toString());
                CommandMessage cmd = new CommandMessage(0, root, "CustomMessage.controller_send");
                cmd.send();
                return;
            }
            // Replies to the router's stored CommandMessage, using the JsonMessage in `payload` as
            // the reply data.
            case 15: {
                MessageRouter dispatcher = (MessageRouter) target;
                CommandMessage request = dispatcher.message;
                JsonMessage msg = (JsonMessage) data;
                request.reply(msg).send();
                return;
            }
            // Sets `showing` before the builder's `show()` creates and displays the dialog. The
            // displayed dialog is then kept on the holder.
            case 16: {
                DialogHolder holder = (DialogHolder) target;
                holder.showing = true;
                AlertDialog dialog = ((AlertDialog.Builder) data).show();
                holder.dialog = dialog;
                return;
            }
            // Appends the EventItem payload to the shared state's `items` list.
            case 17: {
                SharedState reporter = (SharedState) target;
                EventItem event = (EventItem) data;
                ((List) reporter.items).add(event);
                return;
            }
            // Stops the ControllerLoader, then flushes the controller's logger.
            case 18: {
                AdConfig app = (AdConfig) target;
                ControllerLoader call = (ControllerLoader) data;
                call.stop();
                app.getLogger().flush();
                return;
            }
            // Writes `data` to `filepath` and replies with a success flag. As in every file case,
            // `storage.verify()` runs before any disk access and `FileManager.completeTask` runs
            // after the reply, whichever way the write ended.
            case 19: {
                FileTask task = (FileTask) target;
                FileManager manager = task.manager;
                CommandMessage cmd = (CommandMessage) data;
                manager.getClass();
                JsonMessage root = cmd.data;
                String path = root.getString("filepath");
                String content = root.getString("data");
                String format = root.getString("encoding");
                // Only the exact encoding string `utf8` selects UTF-8 handling. Any other value,
                // including `UTF-8`, selects the other mode.
                boolean utf8 = format.equals("utf8");
                StringStorage reporter = j_2.y().getStorage();
                reporter.verify();
                JsonMessage response = new JsonMessage();

                try {
                    FileManager.writeFile(path, content, utf8);
                    p1_2.t(response, "success", true);
                    cmd.reply(response).send();
                } catch (IOException e) {
                    // An IOException is answered with `success: false` instead of being rethrown.
                    BundleUtils.putAndReply(response, "success", false, cmd, response);
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Deletes the file at `filepath` and replies with whether `FileManager.delete`
            // reported success.
            case 20: {
                CommandMessage cmd = (CommandMessage) data;
                File file = new File(cmd.data.getString("filepath"));
                FileTask task = (FileTask) target;
                FileManager utils = task.manager;
                utils.getClass();
                StringStorage sp = j_2.y().getStorage();
                sp.verify();
                JsonMessage j = new JsonMessage();
                boolean deleted = FileManager.delete(file);
                if (deleted) {
                    BundleUtils.putAndReply(j, "success", true, cmd, j);
                } else {
                    BundleUtils.putAndReply(j, "success", false, cmd, j);
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Lists the direct children of `filepath`. Each entry is reported with its name and
            // whether it is a folder.
            case 21: {
                FileTask task = (FileTask) target;
                FileManager manager = task.manager;
                CommandMessage command = (CommandMessage) data;
                manager.getClass();
                String basePath = command.data.getString("filepath");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();
                File folder = new File(basePath);
                // `File.list()` returns null when the path is not a directory or cannot be read,
                // and that case replies `success: false`.
                String[] children = folder.list();

                if (children != null) {
                    ScheduledJob array = p1_2.f();
                    int len = children.length;
                    int i = 0;
                    while (i < len) {
                        JsonMessage entry = new JsonMessage();
                        p1_2.k(entry, "filename", children[i]);
                        // Whether a child is a folder is decided by checking the path built from
                        // the base path and child name with `Logger.concat`. Entries keep the
                        // order `list()` returned.
                        String newPath = Logger.concat(basePath, children[i]);
                        if (new File(newPath).isDirectory()) {
                            p1_2.t(entry, "is_folder", true);
                        } else {
                            p1_2.t(entry, "is_folder", false);
                        }
                        array.put(entry);
                        i++;
                    }
                    p1_2.t(response, "success", true);
                    p1_2.l(response, "entries", array);
                    command.reply(response).send();
                } else {
                    BundleUtils.putAndReply(response, "success", false, command, response);
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Reads the whole file at `filepath` into a string and returns it under `data`. A read
            // failure becomes `success: false`.
            case 22: {
                FileTask fileTask = (FileTask) target;
                FileManager manager = fileTask.manager;
                CommandMessage msg = (CommandMessage) data;
                manager.getClass();
                JsonMessage args = msg.data;
                String path = args.getString("filepath");
                String enc = args.getString("encoding");
                // This test accepts a missing encoding and treats null as not UTF-8.
                boolean utf8 = enc != null && enc.equals("utf8");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage resp = new JsonMessage();

                try {
                    StringBuilder content = FileManager.readFile(path, utf8);
                    p1_2.t(resp, "success", true);
                    p1_2.k(resp, "data", content.toString());
                    msg.reply(resp).send();
                } catch (IOException e) {
                    BundleUtils.putAndReply(resp, "success", false, msg, resp);
                }
                FileManager.completeTask(fileTask.manager);
                return;
            }
            // Renames `filepath` to `new_filepath`. A false return from `renameTo` and a thrown
            // exception both reply `success: false`.
            case 23: {
                CommandMessage command = (CommandMessage) data;
                FileTask task = (FileTask) target;
                FileManager fileManager = task.manager;
                fileManager.getClass();
                JsonMessage args = command.data;
                String oldPath = args.getString("filepath");
                String newPath = args.getString("new_filepath");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();
                try {
                    File oldFile = new File(oldPath);
                    File newFile = new File(newPath);
                    boolean renamed = oldFile.renameTo(newFile);
                    if (renamed) {
                        p1_2.t(response, "success", true);
                        command.reply(response).send();
                    } else {
                        p1_2.t(response, "success", false);
                        command.reply(response).send();
                    }
                } catch (Exception e) {
                    BundleUtils.putAndReply(response, "success", false, command, response);
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Reports whether `filepath` exists in `result`. Only a thrown exception makes
            // `success` false, and `result` is then also false.
            case 24: {
                CommandMessage command = (CommandMessage) data;
                FileTask task = (FileTask) target;
                FileManager fileManager = task.manager;
                fileManager.getClass();
                JsonMessage args = command.data;
                String path = args.getString("filepath");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();
                try {
                    File file = new File(path);
                    boolean exists = file.exists();
                    p1_2.t(response, "result", exists);
                    p1_2.t(response, "success", true);
                    command.reply(response).send();
                } catch (Exception e) {
                    p1_2.t(response, "result", false);
                    BundleUtils.putAndReply(response, "success", false, command, response);
                    e.printStackTrace();
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Reads `size` bytes starting at `offset` of `filepath` through ByteRangeStream,
            // optionally gunzipping them. The bytes are either returned inline or copied to
            // `output_filepath`.
            case 25: {
                CommandMessage command = (CommandMessage) data;
                FileTask task = (FileTask) target;
                FileManager fileManager = task.manager;
                fileManager.getClass();
                JsonMessage args = command.data;
                String path = args.getString("filepath");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();

                try {
                    InputStream input;
                    int offset = args.getInt("offset");
                    int length = args.getInt("size");
                    boolean gzip = args.getBoolean("gunzip");
                    String outputPath = args.getString("output_filepath");
                    input = new ByteRangeStream(new FileInputStream(path), offset, length);
                    if (gzip) {
                        // With `gunzip` set, the range is decompressed with a 1024-byte buffer, so
                        // the sizes reported below count decompressed bytes.
                        input = new GZIPInputStream(input, 1024);
                    }

                    // An empty `output_filepath` returns the bytes inline under `data`.
                    if (outputPath.equals("")) {
                        StringBuilder sb = new StringBuilder(input.available());
                        byte[] buf = new byte[1024];
                        while (true) {
                            int read = input.read(buf, 0, buf.length);
                            if (read < 0) break;
                            // ISO-8859-1 maps each byte to exactly one char, so the string carries
                            // the bytes unchanged and its length equals the byte count. For
                            // example, 3000 bytes arrive as reads of 1024, 1024 and 952, giving
                            // size 3000.
                            String part = new String(buf, 0, read, "ISO-8859-1");
                            sb.append(part);
                        }
                        p1_2.s(sb.length(), response, "size");
                        p1_2.k(response, "data", sb.toString());
                    } else {
                        FileOutputStream out = new FileOutputStream(outputPath);
                        byte[] buf = new byte[1024];
                        int totalLength = 0;
                        int len;
                        // Copies in 1024-byte reads until `read` returns -1, summing the bytes
                        // written into `size`.
                        while ((len = input.read(buf, 0, buf.length)) >= 0) {
                            out.write(buf, 0, len);
                            totalLength += len;
                        }
                        out.close();
                        p1_2.s(totalLength, response, "size");
                    }
                    input.close();
                    p1_2.t(response, "success", true);
                    command.reply(response).send();
                } catch (IOException e) {
                    BundleUtils.putAndReply(response, "success", false, command, response);
                } catch (OutOfMemoryError e) {
                    StringBuilderHelper sb = new StringBuilderHelper(22);
                    sb.append("Out of memory error - disabling AdColony.");
                    sb.logTo(log);
                    j_2.y().shutdown();
                    BundleUtils.putAndReply(response, "success", false, command, response);
                }
                FileManager.completeTask(task.manager);
                return;
            }
            // Unpacks a bundle file into separate files under `filepath`, named from
            // `bundle_filenames` by position. It replies with each file's size in order and
            // deletes the bundle on success.
            case 26: {
                CommandMessage command = (CommandMessage) data;
                FileTask task = (FileTask) target;
                FileManager fileManager = task.manager;
                fileManager.getClass();
                JsonMessage args = command.data;
                String bundlePath = args.getString("filepath");
                String bundleFilePath = args.getString("bundle_path");
                ScheduledJob bundleFilenames = p1_2.g(args, "bundle_filenames");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();

                unpack:
                try {
                    File bundle = new File(bundleFilePath);
                    RandomAccessFile bundleFile = new RandomAccessFile(bundle, "r");
                    byte[] adUnitSegmentHeader = new byte[32];
                    // The first header int is skipped, and the second gives the number of file
                    // entries.
                    bundleFile.readInt();
                    int numFiles = bundleFile.readInt();
                    ScheduledJob fileSizes = new ScheduledJob(22, 0);

                    byte[] buf = new byte[1024];
                    // For example, entry i=2 starts at 2 * 44 + 8 = 96.
                    for (int i = 0; i < numFiles; i++) {
                        // each file entry is 44 bytes long and follows an 8-byte bundle header
                        bundleFile.seek((i * 44) + 8);
                        // Each entry is a 32-byte header, a skipped int, then the data offset and
                        // data length ints: 32 + 4 + 4 + 4 = 44 bytes.
                        bundleFile.read(adUnitSegmentHeader);
                        bundleFile.readInt();
                        int filePos = bundleFile.readInt();
                        int fileLength = bundleFile.readInt();
                        fileSizes.putInt(fileLength);
                        String unpackedFilePath;
                        try {
                            // The output path is the `filepath` text with the i-th name appended
                            // directly, with no separator added, so `filepath` must supply its own
                            // trailing separator.
                            unpackedFilePath = bundlePath + ((JSONArray) bundleFilenames.value).get(i);
                        } catch (JSONException e) {
                            StringBuilderHelper sb = new StringBuilderHelper(22);
                            sb.append("Couldn't extract file name at index ");
                            sb.appendNumber(i);
                            sb.append(" unpacking ad unit bundle at ");
                            sb.append(bundleFilePath);
                            sb.logTo(log);
                            p1_2.t(response, "success", false);
                            command.reply(response).send();
                            // A missing name replies `success: false` and leaves the block. That
                            // skips the remaining files, the bundle deletion and the success
                            // reply, but `completeTask` still runs.
                            break unpack;
                        }
                        bundleFile.seek(filePos);
                        FileOutputStream out = new FileOutputStream(unpackedFilePath);
                        // Data is copied in whole 1024-byte chunks, then the remainder. For
                        // example, a length of 2500 gives 2 chunks and 452 remaining bytes.
                        int chunks = fileLength / 1024;
                        int remainingLength = fileLength % 1024;
                        for (int chunk = 0; chunk < chunks; chunk++) {
                            bundleFile.read(buf, 0, 1024);
                            out.write(buf, 0, 1024);
                        }

                        bundleFile.read(buf, 0, remainingLength);
                        out.write(buf, 0, remainingLength);
                        out.close();
                    }

                    bundleFile.close();
                    // The bundle is deleted only after every entry has been written.
                    bundle.delete();
                    p1_2.t(response, "success", true);
                    // `file_sizes` lists each entry's length in the order the entries appear in
                    // the bundle.
                    p1_2.l(response, "file_sizes", fileSizes);
                    command.reply(response).send();
                } catch (IOException e) {
                    Logger.log(((StringBuilder) Logger.beginMessageWithSuffix(22,
                            "Failed to find or open ad unit bundle at path: ", bundleFilePath).builder).toString(),
                            0, 0, true);
                    BundleUtils.putAndReply(response, "success", false, command, response);
                } catch (OutOfMemoryError e) {
                    StringBuilderHelper sb = new StringBuilderHelper(22);
                    sb.append("Out of memory error - disabling AdColony.");
                    sb.logTo(log);
                    j_2.y().shutdown();
                    BundleUtils.putAndReply(response, "success", false, command, response);
                }

                FileManager.completeTask(task.manager);
                return;
            }
            // Creates one directory at `filepath` and replies with whether it was created.
            case 27: {
                CommandMessage command = (CommandMessage) data;
                FileTask task = (FileTask) target;
                FileManager fileManager = task.manager;
                fileManager.getClass();
                JsonMessage args = command.data;
                String path = args.getString("filepath");
                StringStorage storage = j_2.y().getStorage();
                storage.verify();
                JsonMessage response = new JsonMessage();
                try {
                    File newDir = new File(path);
                    // `File.mkdir` creates a single level and returns false when the directory
                    // already exists or its parent is missing. Either case replies `success:
                    // false`.
                    boolean success = newDir.mkdir();
                    if (success) {
                        p1_2.t(response, "success", true);
                        command.reply(response).send();
                    } else {
                        p1_2.t(response, "success", false);
                        command.reply(response).send();
                    }
                } catch (Exception e) {
                    BundleUtils.putAndReply(response, "success", false, command, response);
                }
                FileManager.completeTask(task.manager);
                return;
            }
        }
    }
}
