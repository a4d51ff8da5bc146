/*
 * Collects many small callback bodies behind one final class that implements a long list of
 * listener, factory, creator and transfer interfaces. Each instance carries an int mode fixed at
 * construction, and every interface method switches on it, so one number selects unrelated bodies
 * in different methods: mode 17 is a SQL query in apply but a StreamKey decoder in fromBundle.
 * Some bodies create further instances of this class to pass work on. In apply, mode 17 hands its
 * cursor to a mode-21 instance, and in fromBundle, mode 16 decodes stream keys through a mode-17
 * instance. Instances share no state beyond their own mode; everything they change lives in static
 * fields of other classes.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.g4_2;
import androidx.compose.ui.platform.s1_2;
import androidx.lifecycle.p1_2;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.common.StreamKey;

import analytics.AnalyticsListener;
import analytics.EventTime;

import anr.AnrHandler;
import anr.AnrTracker;

import billing.BillingLogger;

import blocklist.EventBlocker;

import collect.ImmutableList;
import collect.ImmutableListIterator;
import collect.ImmutableMap;
import collect.RegularImmutableList;
import collect.RegularImmutableMap;

import collections.CollectionUtils;

import color.TransferFunction;

import com.airbnb.epoxy.b0_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.x_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.inmobi.media.s0_2;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import compare.ModeComparator;

import components.ComponentFactory;
import components.Lazy;
import components.Qualified;

import concurrent.UiExecutor;

import config.ConfigContainer;
import config.ConfigUpdate;

import crash.CrashHandler;

import crashshield.CrashShieldHandler;

import errorreport.ErrorReportData;

import events.EventsManager;

import graph.RequestFactory;

import instrument.InstrumentUtility;
import instrument.SettingsCallback;

import integrity.IntegrityManager;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lang.Intrinsics;

import logging.LogHelper;

import media.AdGroup;
import media.AdPlaybackState;
import media.AdsConfiguration;
import media.Bundleable;
import media.BundleableCreator;
import media.ClippingBuilder;
import media.ClippingConfiguration;
import media.ClippingProperties;
import media.ColorInfo;
import media.DrmConfiguration;
import media.EmptyTimeline;
import media.FormatBuilder;
import media.HeartRating;
import media.LiveConfiguration;
import media.LocalConfiguration;
import media.MediaItem;
import media.MediaMetadata;
import media.PercentageRating;
import media.Rating;
import media.RemotableTimeline;
import media.RequestMetadata;
import media.StarRating;
import media.SubtitleBuilder;
import media.SubtitleConfiguration;
import media.ThumbRating;
import media.Timeline;
import media.TimelinePeriod;
import media.TimelineWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.ReportParser;

import persistence.SQLiteEventStore;
import persistence.StoreFunction;

import platform.LibraryVersion;
import platform.UserAgentPublisher;
import platform.VersionExtractor;
import platform.VersionRegistrar;

import priority.PriorityMapping;

import processing.ProcessingManager;

import purchase.PurchaseManager;

import reports.InstrumentData;

import restrictions.RestrictionManager;

import runtime.TransportContext;

import shield.ShieldState;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController;
import ixvelio.app.remove.screen.picker.ImagePickerController;

import synchronization.SynchronizationException;

import transport.Consumer;
import transport.Encoding;

import tuples.Pair;

import util.ListenerEvent;
import util.Util;

import validation.Checks;

// One instance per callback site; the mode selects which body runs.
public final class ModeDispatcher implements ColorItem, BundleableCreator, com.facebook.internal.g_2, Consumer, StoreFunction, x_2, VersionExtractor, ListenerEvent, ComponentFactory, OnSuccessListener, TransferFunction, SuccessContinuation, INativeTokenGeneratorListener, IInvocationCallbackInvoker, com.vungle.ads.internal.util.l_2, androidx.activity.result.a_2, b0_2 {
    /**
     * Selector that every interface method switches on. It is final, so an instance keeps one
     * behaviour per method for its whole life. A value with no matching case in a method falls to
     * that method's default branch; for example, mode 4 in g runs the ANR branch.
     */
    public final int mode;

    /**
     * Behaviour depends only on this number, so a caller must choose the value that matches the
     * interface method it will later invoke on the instance.
     */
    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * The EventTime and both numeric arguments are ignored and only the fixed mode 0 is kept. The
     * overload below takes the same types in swapped order and yields mode 1, so argument order
     * alone picks the mode.
     */
    public ModeDispatcher(EventTime eventTime, long l, int i) {
        this.mode = 0;
    }

    /**
     * Same ignored arguments as the overload above in the opposite order, giving mode 1.
     */
    public ModeDispatcher(EventTime eventTime, int i, long l) {
        this.mode = 1;
    }

    /**
     * Runs the same body for every mode: the result must be a Boolean, and it is passed on to h0
     * as a single pair keyed "is_granted".
     */
    @Override
    public void a(Object obj) {
        Boolean isGranted = (Boolean) obj;
        Intrinsics.checkNotNull(isGranted);
        Boolean granted = isGranted.booleanValue();
        com.bumptech.glide.d_2.h0(new Pair[]{new Pair("is_granted", granted)});
    }

    /**
     * Every branch casts obj to the type its mode expects and then returns, so a value of the
     * wrong type raises ClassCastException. Modes 4, 5, 7 and 9 and any mode without a case read
     * the message of a Throwable and discard it, so a null there raises NullPointerException. No
     * branch stores or forwards the value.
     */
    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    Throwable error = (Throwable) obj;
                    return;
                }
            case 1:
                {
                    Throwable error = (Throwable) obj;
                    return;
                }
            case 2:
                {
                    String value = (String) obj;
                    return;
                }
            case 3:
                {
                    FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) obj;
                    return;
                }
            case 4:
                ((Throwable) obj).getMessage();
                return;
            case 5:
                ((Throwable) obj).getMessage();
                return;
            case 6:
                {
                    Boolean value = (Boolean) obj;
                    return;
                }
            case 7:
                ((Throwable) obj).getMessage();
                return;
            case 8:
                {
                    FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) obj;
                    // Builds a message such as "Successfully fetched 3 messages from backend" for
                    // a response with three messages; Locale.US keeps the digits ASCII. The
                    // formatted text is not kept.
                    String.format(Locale.US, "Successfully fetched %d messages from backend", new Object[]{response.getMessagesList().size()});
                    return;
                }
            case 9:
                ((Throwable) obj).getMessage();
                return;
            default:
                ((Throwable) obj).getMessage();
                return;
        }
    }

    /**
     * Serves an SQLite event store. Depending on mode, the argument is an open database, a cursor
     * to read, or the cause of a lock or open timeout. Modes 17 to 24 and the default branch each
     * return the value their caller expects from that input, or throw.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 17:
                {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    // Joining contexts with events lists only contexts that still own at least one
                    // event, and distinct collapses the repeats a context with many events would
                    // produce. The cursor goes to a fresh mode-21 instance of this class, whose
                    // apply reads columns by index. The column order here (_id, backend_name,
                    // priority, extras) must therefore stay in step with the indices read there.
                    return (List) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ModeDispatcher(21));
                }
            case 18:
                {
                    Throwable error = (Throwable) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    // Keeps the timeout as the cause of the thrown exception; this branch never
                    // returns a value. Mode 20 does the same for lock timeouts.
                    throw new SynchronizationException("Timed out while trying to open db.", error);
                }
            case 19:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    // Reads only the first cell of the first row. An empty result gives 0 rather
                    // than null, unlike mode 22.
                    if (cursor.moveToNext()) {
                        return Long.valueOf(cursor.getLong(0));
                    }
                    return Long.valueOf(0L);
                }
            case 20:
                {
                    Throwable error = (Throwable) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
                }
            case 21:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    ArrayList arrayList = new ArrayList();
                    // Column 0 (_id) is selected but not read here. Columns 1 to 3 feed the
                    // builder in SELECT order, and the list keeps cursor order.
                    while (cursor.moveToNext()) {
                        com.airbnb.epoxy.n_2 contextBuilder = TransportContext.builder();
                        contextBuilder.F(cursor.getString(1));
                        contextBuilder.G(PriorityMapping.valueOf(cursor.getInt(2)));
                        String string = cursor.getString(3);
                        // Extras are stored as Base64 text and flag 0 selects default decoding. A
                        // NULL column leaves the builder's extras null rather than an empty array.
                        contextBuilder.c = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(contextBuilder.q());
                    }
                    return arrayList;
                }
            case 22:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    // Same first-cell read as mode 19, but an empty cursor yields null, so a
                    // caller can tell "no row" apart from a stored 0.
                    if (cursor.moveToNext()) {
                        return Long.valueOf(cursor.getLong(0));
                    }
                    return null;
                }
            case 23:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    // True when the query matched at least one row; the cursor position is left
                    // where it was.
                    return Boolean.valueOf(cursor.getCount() > 0);
                }
            case 24:
                // Unlike mode 23, this moves the cursor one row forward and reports whether that
                // row exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            // Concatenates the blob in column 0 of every row into one array, in row order. For
            // example, blobs of 3 and 5 bytes give totalLength 8: the first is copied to offsets 0
            // to 2 and the second to 3 to 7. No rows give a zero-length array.
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                    ArrayList arrayList = new ArrayList();
                    int totalLength = 0;
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        arrayList.add(blob);
                        totalLength += blob.length;
                    }
                    // Two passes are needed because the total size is only known once every row
                    // has been read.
                    byte[] bytes = new byte[totalLength];
                    int offset = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        byte[] chunk = (byte[]) arrayList.get(i);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return bytes;
                }
        }
    }

    /**
     * Component factory for a dependency container. Most modes delegate to a registrar's static
     * method with the container. Modes 1 to 3 return scheduled executors from registrar fields,
     * mode 4 returns the shared UI executor, and mode 9 builds a user-agent publisher. Any mode
     * without a case goes to the sessions registrar.
     */
    @Override
    public Object create(g4_2 container) {
        switch (this.mode) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Modes 1, 2 and 3 read fields a, c and b respectively, so the mode numbers do not
                // follow the field letters.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                {
                    // Reading this static field first initializes ExecutorsRegistrar if it is not
                    // yet loaded; the value returned is always UiExecutor.INSTANCE.
                    Lazy executors = ExecutorsRegistrar.a;
                    return UiExecutor.INSTANCE;
                }
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebaseMessagingRegistrar.a(container);
            case 8:
                return FirebasePerfRegistrar.a(container);
            case 9:
                {
                    // Gathers every LibraryVersion component registered without a qualifier; the
                    // set goes to the publisher as returned.
                    Set libraryVersions = container.f(Qualified.unqualified(LibraryVersion.class));
                    VersionRegistrar registrar = VersionRegistrar.instance;
                    // Checked once without the lock and again inside it. Because the second check
                    // runs under the class lock, racing threads construct at most one
                    // VersionRegistrar, and a thread that loses the race picks up the instance the
                    // winner stored.
                    if (registrar == null) {
                        synchronized (VersionRegistrar.class) {
                            registrar = VersionRegistrar.instance;
                            if (registrar == null) {
                                registrar = new VersionRegistrar(0, 0);
                                VersionRegistrar.instance = registrar;
                            }
                        }
                    }
                    return new UserAgentPublisher(libraryVersions, registrar);
                }
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    /**
     * Returns how many grid spans a cell takes at the given position, forwarding all three
     * arguments unchanged. Modes 6 and 8 to 11 use a controller's rule, and mode 7 always answers
     * 1. Every other mode uses the camera-cell rule.
     */
    @Override
    public int c(int totalSpanCount, int position, int itemCount) {
        switch (this.mode) {
            case 6:
                return EffectsEpoxyController.spanSize(totalSpanCount, position, itemCount);
            case 7:
                return 1;
            case 8:
                return StickerItemEpoxyController.spanSize(totalSpanCount, position, itemCount);
            case 9:
                return TextItemEpoxyController.computeSpanSize(totalSpanCount, position, itemCount);
            case 10:
                return ImagePickerController.suggestedSpan(totalSpanCount, position, itemCount);
            case 11:
                return ImagePickerController.emptySpan(totalSpanCount, position, itemCount);
            default:
                return ImagePickerController.cameraSpan(totalSpanCount, position, itemCount);
        }
    }

    /**
     * Failure callback with an empty body; the exception is dropped for every mode.
     */
    @Override
    public void d(Exception exc) {
    }

    /**
     * Returns a short text about the app or device. Mode 27 gives the target SDK level and mode 28
     * the minimum SDK level as decimal text, for example "34". Both return "" when
     * getApplicationInfo() returns null. Any other mode classifies the device by system features.
     */
    @Override
    public String getDeviceType(Context context) {
        String str;
        int sdkInt = Build.VERSION.SDK_INT;
        switch (this.mode) {
            case 27:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 28:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            default:
                // Features are tested in a fixed order and the first match wins, so a device that
                // reports both television and watch features is reported as "tv".
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "";
                } else {
                    str = "embedded";
                }
                return str;
        }
    }

    /**
     * Rebuilds a media value from a Bundle, with the mode choosing the target type. Keys come from
     * each type's FIELD_ constants, so a missing key falls back to a default and does not fail,
     * unless the case requires that key. Nested values are decoded through other CREATORs, and in
     * mode 16 the stream keys are decoded by a new mode-17 instance of this same method.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            case 3:
                {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.FIELD_AD_GROUPS);
                    AdGroup[] adGroups;
                    // A missing list yields an empty array rather than null. Each element is
                    // itself a bundle decoded by AdGroup.CREATOR, kept in list order.
                    if (parcelableArrayList == null) {
                        adGroups = new AdGroup[0];
                    } else {
                        adGroups = new AdGroup[parcelableArrayList.size()];
                        for (int i = 0; i < parcelableArrayList.size(); i++) {
                            adGroups[i] = (AdGroup) AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
                        }
                    }
                    long adResumePositionUs = bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION_US, 0L);
                    // Absent values default to a resume position of 0, a content duration of
                    // -9223372036854775807 (the same long default mode 15 uses) and no removed
                    // groups. The first constructor argument is always null here.
                    long contentDurationUs = bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION_US, -9223372036854775807L);
                    int removedAdGroupCount = bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 0);
                    return new AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
                }
            case 4:
                {
                    long timeUs = bundle.getLong(AdGroup.FIELD_TIME_US);
                    int count = bundle.getInt(AdGroup.FIELD_COUNT);
                    int originalCount = bundle.getInt(AdGroup.FIELD_ORIGINAL_COUNT);
                    ArrayList uriList = bundle.getParcelableArrayList(AdGroup.FIELD_URIS);
                    int[] intArray = bundle.getIntArray(AdGroup.FIELD_STATES);
                    long[] longArray = bundle.getLongArray(AdGroup.FIELD_DURATIONS_US);
                    long contentResumeOffsetUs = bundle.getLong(AdGroup.FIELD_CONTENT_RESUME_OFFSET_US);
                    boolean isServerSideInserted = bundle.getBoolean(AdGroup.FIELD_IS_SERVER_SIDE_INSERTED);
                    // Absent states, durations or URIs become zero-length arrays, so the
                    // constructor never receives a null array; the URI list is turned into an
                    // array in list order.
                    return new AdGroup(timeUs, count, originalCount, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, contentResumeOffsetUs, isServerSideInserted);
                }
            case 6:
                {
                    Object defaultInfo = ColorInfo.SDR_BT709_LIMITED;
                    // A missing color space, range or transfer reads as -1, and the HDR static
                    // info stays null when absent.
                    return new ColorInfo(bundle.getInt(ColorInfo.FIELD_COLOR_SPACE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_RANGE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_TRANSFER, -1), bundle.getByteArray(ColorInfo.FIELD_HDR_STATIC_INFO));
                }
            case 9:
                {
                    androidx.media3.common.b_2 defaultFormat = androidx.media3.common.b_2.I;
                    FormatBuilder builder = new FormatBuilder();
                    // Sets the bundle's class loader before the parcelable reads below, so the
                    // Metadata and DrmInitData values are resolved with that loader.
                    if (bundle != null) {
                        ClassLoader classLoader = p1_2.class.getClassLoader();
                        int sdkInt = Util.SDK_INT;
                        bundle.setClassLoader(classLoader);
                    }
                    String string3 = bundle.getString(androidx.media3.common.b_2.J);
                    androidx.media3.common.b_2 defaults = androidx.media3.common.b_2.I;
                    // When a string key is absent or null, each value falls back to the matching
                    // field of the defaults instance. The int, long and float reads pass the same
                    // defaults as their second argument.
                    builder.id = string3 == null ? defaults.a : string3;
                    String string4 = bundle.getString(androidx.media3.common.b_2.K);
                    builder.label = string4 == null ? defaults.b : string4;
                    String string5 = bundle.getString(androidx.media3.common.b_2.L);
                    builder.language = string5 == null ? defaults.c : string5;
                    builder.selectionFlags = bundle.getInt(androidx.media3.common.b_2.M, defaults.d);
                    builder.roleFlags = bundle.getInt(androidx.media3.common.b_2.N, defaults.e);
                    builder.averageBitrate = bundle.getInt(androidx.media3.common.b_2.O, defaults.f);
                    builder.peakBitrate = bundle.getInt(androidx.media3.common.b_2.P, defaults.g);
                    String string6 = bundle.getString(androidx.media3.common.b_2.Q);
                    builder.codecs = string6 == null ? defaults.i : string6;
                    Metadata metadata = (Metadata) bundle.getParcelable(androidx.media3.common.b_2.R);
                    builder.metadata = metadata == null ? defaults.j : metadata;
                    String string7 = bundle.getString(androidx.media3.common.b_2.S);
                    builder.containerMimeType = string7 == null ? defaults.k : string7;
                    String string8 = bundle.getString(androidx.media3.common.b_2.T);
                    builder.sampleMimeType = string8 == null ? defaults.l : string8;
                    builder.maxInputSize = bundle.getInt(androidx.media3.common.b_2.U, defaults.m);
                    ArrayList arrayList = new ArrayList();
                    // Stores one byte array per key, named with "_" and the index in base 36:
                    // index 0 uses "_0" and index 10 uses "_a". Reading stops at the first missing
                    // index, so an entry after a gap is never read. Each present key is fetched
                    // twice, once for the test and once to add it.
                    for (int i = 0; bundle.getByteArray(androidx.media3.common.b_2.V + "_" + Integer.toString(i, 36)) != null; i++) {
                        arrayList.add(bundle.getByteArray(androidx.media3.common.b_2.V + "_" + Integer.toString(i, 36)));
                    }
                    builder.initializationData = arrayList;
                    // DRM data here and projection data below have no fallback and stay null when
                    // their keys are absent.
                    builder.drmInitData = (DrmInitData) bundle.getParcelable(androidx.media3.common.b_2.W);
                    builder.subsampleOffsetUs = bundle.getLong(androidx.media3.common.b_2.X, defaults.p);
                    builder.width = bundle.getInt(androidx.media3.common.b_2.Y, defaults.q);
                    builder.height = bundle.getInt(androidx.media3.common.b_2.Z, defaults.r);
                    builder.frameRate = bundle.getFloat(androidx.media3.common.b_2.a0, defaults.s);
                    builder.rotationDegrees = bundle.getInt(androidx.media3.common.b_2.b0, defaults.t);
                    builder.pixelWidthHeightRatio = bundle.getFloat(androidx.media3.common.b_2.c0, defaults.u);
                    builder.projectionData = bundle.getByteArray(androidx.media3.common.b_2.d0);
                    builder.stereoMode = bundle.getInt(androidx.media3.common.b_2.e0, defaults.w);
                    Bundle colorInfoBundle = bundle.getBundle(androidx.media3.common.b_2.f0);
                    // Color info is decoded only when its nested bundle exists; otherwise the
                    // builder keeps the colorInfo it started with.
                    if (colorInfoBundle != null) {
                        builder.colorInfo = (ColorInfo) ColorInfo.CREATOR.fromBundle(colorInfoBundle);
                    }
                    builder.channelCount = bundle.getInt(androidx.media3.common.b_2.g0, defaults.y);
                    builder.sampleRate = bundle.getInt(androidx.media3.common.b_2.h0, defaults.z);
                    builder.pcmEncoding = bundle.getInt(androidx.media3.common.b_2.i0, defaults.A);
                    builder.encoderDelay = bundle.getInt(androidx.media3.common.b_2.j0, defaults.B);
                    builder.encoderPadding = bundle.getInt(androidx.media3.common.b_2.k0, defaults.C);
                    builder.accessibilityChannel = bundle.getInt(androidx.media3.common.b_2.l0, defaults.D);
                    builder.tileCountHorizontal = bundle.getInt(androidx.media3.common.b_2.n0, defaults.E);
                    builder.tileCountVertical = bundle.getInt(androidx.media3.common.b_2.o0, defaults.F);
                    builder.cryptoType = bundle.getInt(androidx.media3.common.b_2.m0, defaults.G);
                    return new androidx.media3.common.b_2(builder);
                }
            case 10:
                {
                    String ratedKey = HeartRating.FIELD_RATED;
                    // Passes whether the stored rating type is 0, the value mode 26 routes to this
                    // heart decoder; a missing type reads -1. When the rated flag is false, the
                    // unrated constructor is used and the heart flag is not read.
                    p1_2.z(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
                    return bundle.getBoolean(HeartRating.FIELD_RATED, false) ? new HeartRating(bundle.getBoolean(HeartRating.FIELD_IS_HEART, false)) : new HeartRating();
                }
            case 11:
                {
                    // A missing or null media id becomes the empty string. Each absent nested part
                    // is replaced by its UNSET or EMPTY constant, except the local configuration,
                    // which stays null.
                    String mediaId = bundle.getString(MediaItem.FIELD_MEDIA_ID, "");
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
                    LiveConfiguration liveConfiguration = liveBundle == null ? LiveConfiguration.UNSET : (LiveConfiguration) LiveConfiguration.CREATOR.fromBundle(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(MediaItem.FIELD_MEDIA_METADATA);
                    MediaMetadata mediaMetadata = metadataBundle == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES);
                    // Clipping is decoded through ClippingConfiguration.CREATOR and cast to
                    // ClippingProperties, the subtype that mode 13 of this method returns.
                    ClippingProperties clippingProperties = clippingBundle == null ? ClippingProperties.UNSET : (ClippingProperties) ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                    Bundle requestBundle = bundle.getBundle(MediaItem.FIELD_REQUEST_METADATA);
                    RequestMetadata requestMetadata = requestBundle == null ? RequestMetadata.EMPTY : (RequestMetadata) RequestMetadata.CREATOR.fromBundle(requestBundle);
                    Bundle localBundle = bundle.getBundle(MediaItem.FIELD_LOCAL_CONFIGURATION);
                    LocalConfiguration localConfiguration = localBundle == null ? null : (LocalConfiguration) LocalConfiguration.CREATOR.fromBundle(localBundle);
                    return new MediaItem(mediaId, clippingProperties, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata);
                }
            case 12:
                {
                    // The ad tag URI is required. Calling getClass on null throws
                    // NullPointerException, so a bundle without the URI fails here before any
                    // object is built.
                    Uri uri = (Uri) bundle.getParcelable(AdsConfiguration.FIELD_AD_TAG_URI);
                    uri.getClass();
                    return new AdsConfiguration(new a0_2(uri));
                }
            case 13:
                {
                    ClippingBuilder builder = new ClippingBuilder();
                    ClippingConfiguration defaults = ClippingConfiguration.UNSET;
                    long defaultStart = defaults.startPositionMs;
                    long startPositionMs = bundle.getLong(ClippingConfiguration.FIELD_START_POSITION_MS, defaultStart);
                    // Passes whether the start is non-negative, so a stored -1 yields false here.
                    // The end may be Long.MIN_VALUE or any non-negative value such as 0 or 5000.
                    p1_2.z(startPositionMs >= 0);
                    builder.startPositionMs = startPositionMs;
                    long defaultEnd = defaults.endPositionMs;
                    long endPositionMs = bundle.getLong(ClippingConfiguration.FIELD_END_POSITION_MS, defaultEnd);
                    p1_2.z(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0);
                    builder.endPositionMs = endPositionMs;
                    // Each flag falls back to the UNSET configuration's value, so an empty bundle
                    // reproduces UNSET's settings.
                    builder.relativeToLiveWindow = bundle.getBoolean(ClippingConfiguration.FIELD_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
                    builder.relativeToDefaultPosition = bundle.getBoolean(ClippingConfiguration.FIELD_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
                    builder.startsAtKeyFrame = bundle.getBoolean(ClippingConfiguration.FIELD_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
                    return new ClippingProperties(builder);
                }
            case 14:
                {
                    // The scheme is required: a missing string fails at getClass, and text that is
                    // not a UUID makes UUID.fromString throw IllegalArgumentException.
                    String string = bundle.getString(DrmConfiguration.FIELD_SCHEME);
                    string.getClass();
                    UUID fromString = UUID.fromString(string);
                    Uri licenseUri = (Uri) bundle.getParcelable(DrmConfiguration.FIELD_LICENSE_URI);
                    BaseBundle emptyBundle = Bundle.EMPTY;
                    BaseBundle headersBundle = bundle.getBundle(DrmConfiguration.FIELD_LICENSE_REQUEST_HEADERS);
                    if (headersBundle == null) {
                        headersBundle = emptyBundle;
                    }
                    RegularImmutableMap emptyMap = RegularImmutableMap.EMPTY;
                    ImmutableMap requestHeaders;
                    // An absent header bundle is replaced by Bundle.EMPTY and recognised by
                    // identity, which gives the shared empty map without building a HashMap.
                    // Otherwise only entries with non-null string values are kept, so {a: "1", b:
                    // null} becomes {a: "1"}.
                    if (headersBundle == emptyBundle) {
                        requestHeaders = emptyMap;
                    } else {
                        HashMap hashMap = new HashMap();
                        if (headersBundle != emptyBundle) {
                            for (String key : headersBundle.keySet()) {
                                String value = headersBundle.getString(key);
                                if (value != null) {
                                    hashMap.put(key, value);
                                }
                            }
                        }
                        requestHeaders = ImmutableMap.copyOf(hashMap);
                    }
                    boolean multiSession = bundle.getBoolean(DrmConfiguration.FIELD_MULTI_SESSION, false);
                    boolean playClearContentWithoutKey = bundle.getBoolean(DrmConfiguration.FIELD_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false);
                    boolean forceDefaultLicenseUri = bundle.getBoolean(DrmConfiguration.FIELD_FORCE_DEFAULT_LICENSE_URI, false);
                    ArrayList emptyList = new ArrayList();
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(DrmConfiguration.FIELD_FORCED_SESSION_TRACK_TYPES);
                    // An absent list of forced track types becomes an empty immutable list.
                    ImmutableList trackTypes = ImmutableList.copyOf(integerArrayList != null ? integerArrayList : emptyList);
                    byte[] byteArray = bundle.getByteArray(DrmConfiguration.FIELD_KEY_SET_ID);
                    s1_2 builder = new s1_2();
                    // Fields f and g are first set to empties and then overwritten by the decoded
                    // headers and track types, so the later assignments decide the result. The key
                    // set id is copied with Arrays.copyOf, so the configuration does not share the
                    // bundle's array; when absent it stays null.
                    builder.d = fromString;
                    builder.f = emptyMap;
                    builder.g = RegularImmutableList.EMPTY;
                    builder.e = licenseUri;
                    builder.f = ImmutableMap.copyOf(requestHeaders);
                    builder.a = multiSession;
                    builder.c = forceDefaultLicenseUri;
                    builder.b = playClearContentWithoutKey;
                    builder.g = ImmutableList.copyOf(trackTypes);
                    builder.h = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : null;
                    return new DrmConfiguration(builder);
                }
            case 15:
                {
                    Object unset = LiveConfiguration.UNSET;
                    // Each missing field falls back to a fixed default: the three offsets to
                    // -9223372036854775807 and both speeds to -3.4028235E38f.
                    return new LiveConfiguration(bundle.getLong(LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f), bundle.getFloat(LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f));
                }
            case 16:
                {
                    Bundle drmBundle = bundle.getBundle(LocalConfiguration.FIELD_DRM_CONFIGURATION);
                    // Nested DRM and ads bundles decode through their own CREATORs; either is null
                    // when its bundle is absent.
                    DrmConfiguration drmConfiguration = drmBundle == null ? null : (DrmConfiguration) DrmConfiguration.CREATOR.fromBundle(drmBundle);
                    Bundle adsBundle = bundle.getBundle(LocalConfiguration.FIELD_ADS_CONFIGURATION);
                    AdsConfiguration adsConfiguration = adsBundle == null ? null : (AdsConfiguration) AdsConfiguration.CREATOR.fromBundle(adsBundle);
                    ArrayList streamKeyList = bundle.getParcelableArrayList(LocalConfiguration.FIELD_STREAM_KEYS);
                    RegularImmutableList streamKeys;
                    if (streamKeyList == null) {
                        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        streamKeys = RegularImmutableList.EMPTY;
                    } else {
                        // Each stream-key bundle is decoded by a new mode-17 instance, which is
                        // the StreamKey case of this same method, and subtitles use
                        // SubtitleConfiguration.CREATOR. An absent list becomes the shared empty
                        // list.
                        streamKeys = p1_2.S(new ModeDispatcher(17), streamKeyList);
                    }
                    ArrayList subtitleList = bundle.getParcelableArrayList(LocalConfiguration.FIELD_SUBTITLE_CONFIGURATION);
                    RegularImmutableList subtitleConfigurations;
                    if (subtitleList == null) {
                        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        subtitleConfigurations = RegularImmutableList.EMPTY;
                    } else {
                        subtitleConfigurations = p1_2.S(SubtitleConfiguration.CREATOR, subtitleList);
                    }
                    Uri uri = (Uri) bundle.getParcelable(LocalConfiguration.FIELD_URI);
                    // The URI is required and fails at getClass when missing. The mime type and
                    // cache key may be null, and the last constructor argument is always null.
                    uri.getClass();
                    return new LocalConfiguration(uri, bundle.getString(LocalConfiguration.FIELD_MIME_TYPE), drmConfiguration, adsConfiguration, streamKeys, bundle.getString(LocalConfiguration.FIELD_CUSTOM_CACHE_KEY), subtitleConfigurations, null);
                }
            case 17:
                {
                    Object creator = StreamKey.CREATOR;
                    // All three indices fall back to 0 when their keys are missing.
                    return new StreamKey(bundle.getInt(StreamKey.d, 0), bundle.getInt(StreamKey.e, 0), bundle.getInt(StreamKey.f, 0));
                }
            case 18:
                {
                    androidx.appcompat.app.c_2 builder = new androidx.appcompat.app.c_2(11, 0);
                    // Nothing is required here; each request field is null when its key is absent.
                    builder.b = (Uri) bundle.getParcelable(RequestMetadata.FIELD_MEDIA_URI);
                    builder.c = bundle.getString(RequestMetadata.FIELD_SEARCH_QUERY);
                    builder.d = bundle.getBundle(RequestMetadata.FIELD_EXTRAS);
                    return new RequestMetadata(builder);
                }
            case 19:
                {
                    Uri uri = (Uri) bundle.getParcelable(SubtitleConfiguration.FIELD_URI);
                    // The subtitle URI is required and fails at getClass when missing. Both flags
                    // fall back to 0, and the strings stay null when absent.
                    uri.getClass();
                    String mimeType = bundle.getString(SubtitleConfiguration.FIELD_MIME_TYPE);
                    String language = bundle.getString(SubtitleConfiguration.FIELD_LANGUAGE);
                    int selectionFlags = bundle.getInt(SubtitleConfiguration.FIELD_SELECTION_FLAGS, 0);
                    int roleFlags = bundle.getInt(SubtitleConfiguration.FIELD_ROLE_FLAGS, 0);
                    String label = bundle.getString(SubtitleConfiguration.FIELD_LABEL);
                    String id = bundle.getString(SubtitleConfiguration.FIELD_ID);
                    SubtitleBuilder builder = new SubtitleBuilder();
                    builder.uri = uri;
                    builder.mimeType = mimeType;
                    builder.language = language;
                    builder.selectionFlags = selectionFlags;
                    builder.roleFlags = roleFlags;
                    builder.label = label;
                    builder.id = id;
                    return new SubtitleConfiguration(builder);
                }
            case 20:
                {
                    androidx.media3.common.c_2 builder = new androidx.media3.common.c_2();
                    builder.a = bundle.getCharSequence(MediaMetadata.FIELD_TITLE);
                    builder.b = bundle.getCharSequence(MediaMetadata.FIELD_ARTIST);
                    builder.c = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_TITLE);
                    builder.d = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_ARTIST);
                    builder.e = bundle.getCharSequence(MediaMetadata.FIELD_DISPLAY_TITLE);
                    builder.f = bundle.getCharSequence(MediaMetadata.FIELD_SUBTITLE);
                    builder.g = bundle.getCharSequence(MediaMetadata.FIELD_DESCRIPTION);
                    // Artwork bytes are cloned so the metadata does not share the bundle's array.
                    // The artwork type is boxed only when its key exists, and stays null
                    // otherwise.
                    byte[] byteArray = bundle.getByteArray(MediaMetadata.FIELD_ARTWORK_DATA);
                    String artworkDataTypeKey = MediaMetadata.FIELD_ARTWORK_DATA_TYPE;
                    Integer artworkDataType = bundle.containsKey(artworkDataTypeKey) ? Integer.valueOf(bundle.getInt(artworkDataTypeKey)) : null;
                    byte[] artworkData = null;
                    if (byteArray != null) {
                        artworkData = (byte[]) byteArray.clone();
                    }
                    builder.j = artworkData;
                    builder.k = artworkDataType;
                    builder.l = (Uri) bundle.getParcelable(MediaMetadata.FIELD_ARTWORK_URI);
                    builder.x = bundle.getCharSequence(MediaMetadata.FIELD_WRITER);
                    builder.y = bundle.getCharSequence(MediaMetadata.FIELD_COMPOSER);
                    builder.z = bundle.getCharSequence(MediaMetadata.FIELD_CONDUCTOR);
                    builder.C = bundle.getCharSequence(MediaMetadata.FIELD_GENRE);
                    builder.D = bundle.getCharSequence(MediaMetadata.FIELD_COMPILATION);
                    builder.E = bundle.getCharSequence(MediaMetadata.FIELD_STATION);
                    builder.G = bundle.getBundle(MediaMetadata.FIELD_EXTRAS);
                    // A rating is decoded only when its key is present and holds a non-null
                    // bundle; Rating.CREATOR then picks the concrete rating type.
                    String str3 = MediaMetadata.FIELD_USER_RATING;
                    if (bundle.containsKey(str3)) {
                        Bundle ratingBundle = bundle.getBundle(str3);
                        if (ratingBundle != null) {
                            builder.h = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                        }
                    }
                    String str4 = MediaMetadata.FIELD_OVERALL_RATING;
                    if (bundle.containsKey(str4)) {
                        Bundle ratingBundle = bundle.getBundle(str4);
                        if (ratingBundle != null) {
                            builder.i = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                        }
                    }
                    // Numeric and boolean fields are set only when their key exists, so an absent
                    // field stays null in the builder rather than reading as 0 or false. For
                    // example, a bundle without a track number leaves m null, while a stored 0
                    // sets it to 0.
                    String str5 = MediaMetadata.FIELD_TRACK_NUMBER;
                    if (bundle.containsKey(str5)) {
                        builder.m = Integer.valueOf(bundle.getInt(str5));
                    }
                    String str6 = MediaMetadata.FIELD_TOTAL_TRACK_COUNT;
                    if (bundle.containsKey(str6)) {
                        builder.n = Integer.valueOf(bundle.getInt(str6));
                    }
                    String str7 = MediaMetadata.FIELD_FOLDER_TYPE;
                    if (bundle.containsKey(str7)) {
                        builder.o = Integer.valueOf(bundle.getInt(str7));
                    }
                    String str8 = MediaMetadata.FIELD_IS_BROWSABLE;
                    if (bundle.containsKey(str8)) {
                        builder.p = Boolean.valueOf(bundle.getBoolean(str8));
                    }
                    String str9 = MediaMetadata.FIELD_IS_PLAYABLE;
                    if (bundle.containsKey(str9)) {
                        builder.q = Boolean.valueOf(bundle.getBoolean(str9));
                    }
                    String str10 = MediaMetadata.FIELD_RECORDING_YEAR;
                    if (bundle.containsKey(str10)) {
                        builder.r = Integer.valueOf(bundle.getInt(str10));
                    }
                    String str11 = MediaMetadata.FIELD_RECORDING_MONTH;
                    if (bundle.containsKey(str11)) {
                        builder.s = Integer.valueOf(bundle.getInt(str11));
                    }
                    String str12 = MediaMetadata.FIELD_RECORDING_DAY;
                    if (bundle.containsKey(str12)) {
                        builder.t = Integer.valueOf(bundle.getInt(str12));
                    }
                    String str13 = MediaMetadata.FIELD_RELEASE_YEAR;
                    if (bundle.containsKey(str13)) {
                        builder.u = Integer.valueOf(bundle.getInt(str13));
                    }
                    String str14 = MediaMetadata.FIELD_RELEASE_MONTH;
                    if (bundle.containsKey(str14)) {
                        builder.v = Integer.valueOf(bundle.getInt(str14));
                    }
                    String str15 = MediaMetadata.FIELD_RELEASE_DAY;
                    if (bundle.containsKey(str15)) {
                        builder.w = Integer.valueOf(bundle.getInt(str15));
                    }
                    String str16 = MediaMetadata.FIELD_DISC_NUMBER;
                    if (bundle.containsKey(str16)) {
                        builder.A = Integer.valueOf(bundle.getInt(str16));
                    }
                    String str17 = MediaMetadata.FIELD_TOTAL_DISC_COUNT;
                    if (bundle.containsKey(str17)) {
                        builder.B = Integer.valueOf(bundle.getInt(str17));
                    }
                    String str18 = MediaMetadata.FIELD_MEDIA_TYPE;
                    if (bundle.containsKey(str18)) {
                        builder.F = Integer.valueOf(bundle.getInt(str18));
                    }
                    return new MediaMetadata(builder);
                }
            case 21:
                {
                    String percentKey = PercentageRating.FIELD_PERCENT;
                    // Passes whether the stored type is 1, the value mode 26 sends here. A percent
                    // of exactly -1.0, which is also what a missing key reads as, produces the
                    // unrated constructor.
                    p1_2.z(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 1);
                    float percent = bundle.getFloat(PercentageRating.FIELD_PERCENT, -1.0f);
                    return percent == -1.0f ? new PercentageRating() : new PercentageRating(percent);
                }
            case 26:
                {
                    // Routes on the stored rating type: 0 is heart, 1 percentage, 2 star and 3
                    // thumb. A missing type reads -1 and, like any other value, ends in an
                    // IllegalArgumentException carrying that value.
                    int ratingType = bundle.getInt(Rating.FIELD_RATING_TYPE, -1);
                    if (ratingType == 0) {
                        return (Rating) HeartRating.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 1) {
                        return (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 2) {
                        return (Rating) StarRating.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 3) {
                        return (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                    }
                    throw new IllegalArgumentException(com.mbridge.msdk.video.signal.communication.a_2.m("Unknown RatingType: ", ratingType));
                }
            case 27:
                {
                    String maxStarsKey = StarRating.FIELD_MAX_STARS;
                    p1_2.z(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 2);
                    // The maximum falls back to 5. A stored -1.0 or a missing value gives an
                    // unrated rating that still keeps the maximum, while max 10 with 7.5 stored
                    // uses the two-argument constructor.
                    int maxStars = bundle.getInt(StarRating.FIELD_MAX_STARS, 5);
                    float starRating = bundle.getFloat(StarRating.FIELD_STAR_RATING, -1.0f);
                    return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
                }
            case 28:
                {
                    String ratedKey = ThumbRating.FIELD_RATED;
                    // Passes whether the stored type is 3. When the rated flag is false, the
                    // thumbs-up flag is not read and the unrated constructor is used.
                    p1_2.z(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 3);
                    return bundle.getBoolean(ThumbRating.FIELD_RATED, false) ? new ThumbRating(bundle.getBoolean(ThumbRating.FIELD_IS_THUMBS_UP, false)) : new ThumbRating();
                }
            default:
                {
                    EmptyTimeline empty = Timeline.EMPTY;
                    // Windows and periods are each rebuilt from the value X returns for their key,
                    // decoded element by element with the matching CREATOR.
                    RegularImmutableList windows = Timeline.fromBundleList(TimelineWindow.CREATOR, p1_2.X(bundle, Timeline.FIELD_WINDOWS));
                    RegularImmutableList periods = Timeline.fromBundleList(TimelinePeriod.CREATOR, p1_2.X(bundle, Timeline.FIELD_PERIODS));
                    int[] shuffledWindowIndices = bundle.getIntArray(Timeline.FIELD_SHUFFLED_WINDOW_INDICES);
                    // Without stored shuffle indices, the identity order is used: three windows
                    // give {0, 1, 2}.
                    if (shuffledWindowIndices == null) {
                        int windowCount = windows.size;
                        shuffledWindowIndices = new int[windowCount];
                        for (int i = 0; i < windowCount; i++) {
                            shuffledWindowIndices[i] = i;
                        }
                    }
                    return new RemotableTimeline(windows, periods, shuffledWindowIndices);
                }
        }
    }

    /**
     * Runs with whether a feature is enabled. Most branches act only when enabled is true, and
     * modes 1 to 3 just read a static field. Mode 11 acts on both values, and mode 4 or any mode
     * without a case runs the ANR branch. Many branches first ask CrashShieldHandler whether the
     * target class is marked as crashing and skip it if so. They then pass any Throwable to
     * handleThrowable with that class, so the failure goes to the handler instead of the caller.
     */
    @Override
    public void g(boolean enabled) {
        switch (this.mode) {
            case 0:
                // A new listener is added to the static collection e of o_2 before o_2.c() is
                // called; both steps sit inside the crash-shield guard.
                if (enabled && !CrashShieldHandler.isObjectCrashing(com.facebook.appevents.o_2.class)) {
                    try {
                        com.facebook.appevents.n_2 listener = new com.facebook.appevents.n_2();
                        com.facebook.internal.o_2.e.add(listener);
                        com.facebook.internal.o_2.c();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.o_2.class, th);
                    }
                }
                return;
            case 1:
                {
                    // Modes 1 to 3 only read the static field a and return, so either flag value
                    // has no further effect here.
                    com.facebook.j_2 sdk = com.facebook.j_2.a;
                    return;
                }
            case 2:
                {
                    com.facebook.j_2 sdk = com.facebook.j_2.a;
                    return;
                }
            case 3:
                {
                    com.facebook.j_2 sdk = com.facebook.j_2.a;
                    return;
                }
            case 5:
                if (enabled && !CrashShieldHandler.isObjectCrashing(ProcessingManager.class)) {
                    try {
                        try {
                            // A new c_2 task is submitted to the executor returned by j_2.c(). An
                            // Exception while submitting is swallowed, and any other Throwable
                            // reaches the crash-shield handler.
                            com.facebook.j_2.c().execute(new com.facebook.appevents.c_2(4));
                        } catch (Exception unused) {
                            com.facebook.j_2 sdk = com.facebook.j_2.a;
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(ProcessingManager.class, th);
                    }
                }
                return;
            case 6:
                if (enabled) {
                    EventsManager eventsManager = EventsManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(EventsManager.class)) {
                        try {
                            // The static flag is set before initialize() runs, so it is already
                            // true during initialization and stays true if initialization throws.
                            EventsManager.enabled = true;
                            EventsManager.INSTANCE.initialize();
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(EventsManager.class, th);
                        }
                    }
                }
                return;
            case 7:
                if (enabled) {
                    IntegrityManager integrityManager = IntegrityManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(IntegrityManager.class)) {
                        try {
                            // Passes a new c_2 to y_2.j0; any Throwable goes to the crash-shield
                            // handler for IntegrityManager.
                            com.facebook.internal.y_2.j0(new com.facebook.appevents.c_2(10));
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(IntegrityManager.class, th);
                        }
                    }
                }
                return;
            case 8:
                if (enabled) {
                    RestrictionManager restrictionManager = RestrictionManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(RestrictionManager.class)) {
                        try {
                            // As with EventsManager, the flag is set before enable() is called, so
                            // it stays true if enable throws.
                            RestrictionManager.enabled = true;
                            RestrictionManager.INSTANCE.enable();
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(RestrictionManager.class, th);
                        }
                    }
                }
                return;
            case 9:
                if (enabled) {
                    EventBlocker eventBlocker = EventBlocker.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(EventBlocker.class)) {
                        try {
                            // started becomes true before start() runs and remains true even if
                            // start throws.
                            EventBlocker.started.set(true);
                            EventBlocker.start();
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(EventBlocker.class, th);
                        }
                    }
                }
                return;
            case 10:
                if (enabled) {
                    com.facebook.x_2 behavior = com.facebook.x_2.APP_EVENTS;
                    try {
                        // keeps the JSONException handler reachable for the compiler
                        if (false) {
                            throw (JSONException) null;
                        }
                        SettingsCallback callback = new SettingsCallback(0);
                        // Builds a GET request for "/cloudbridge_settings" joined with the value
                        // of j_2.b(), with a SettingsCallback built from 0 as its callback; the
                        // request is then run through d().
                        com.facebook.r_2 request = new com.facebook.r_2(null, Intrinsics.joinPath("/cloudbridge_settings", com.facebook.j_2.b()), null, com.facebook.w_2.GET, callback);
                        LogHelper logger = com.facebook.internal.q_2.d;
                        com.facebook.j_2.g(behavior);
                        request.d();
                    } catch (JSONException e) {
                        LogHelper logger = com.facebook.internal.q_2.d;
                        // A JSONException is turned into stack-trace text, which is not kept, and
                        // behaviour is queried again in the same way as on success.
                        Intrinsics.stackTraceToString(e);
                        com.facebook.j_2.g(behavior);
                    }
                }
                return;
            case 11:
                {
                    // Unlike the other toggles, this branch also acts when disabled: the atomic
                    // flag follows the argument, so true sets it and false clears it.
                    String tag = BillingLogger.TAG;
                    if (enabled) {
                        PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
                        if (!CrashShieldHandler.isObjectCrashing(PurchaseManager.class)) {
                            try {
                                PurchaseManager.enabled.set(true);
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(PurchaseManager.class, th);
                            }
                        }
                    } else {
                        PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
                        if (!CrashShieldHandler.isObjectCrashing(PurchaseManager.class)) {
                            try {
                                PurchaseManager.enabled.set(false);
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(PurchaseManager.class, th);
                            }
                        }
                    }
                    return;
                }
            case 12:
                if (enabled) {
                    // Holding CrashHandler.LOCK, pending reports are flushed when d0_2.b() holds,
                    // and the crash handler is installed only if none exists yet. The new handler
                    // receives the previous default handler, so repeated calls do not stack
                    // handlers.
                    synchronized (CrashHandler.LOCK) {
                        com.facebook.j_2 sdk = com.facebook.j_2.a;
                        if (com.facebook.d0_2.b()) {
                            LogHelper.flushReports();
                        }
                        if (CrashHandler.instance == null) {
                            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(previousHandler));
                        }
                    }
                    com.facebook.internal.j_2 featureManager = com.facebook.internal.j_2.a;
                    // Stored crash-shield reports are uploaded only when the CrashShield feature
                    // check passes, and only when d0_2.b() holds and y_2.T() does not.
                    // CrashShieldHandler.enabled is set after the upload batch has been started.
                    if (com.facebook.internal.j_2.b(com.facebook.internal.h_2.CrashShield)) {
                        ShieldState.enabled = true;
                        if (com.facebook.d0_2.b() && !com.facebook.internal.y_2.T()) {
                            File reportDir = InstrumentUtility.getReportDir();
                            File[] listFiles;
                            // A missing directory and a null listFiles result both become an empty
                            // array, so the loop below simply runs zero times.
                            if (reportDir == null) {
                                listFiles = new File[0];
                            } else {
                                listFiles = reportDir.listFiles(new com.facebook.internal.x_2(2));
                                if (listFiles == null) {
                                    listFiles = new File[0];
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : listFiles) {
                                InstrumentData data = ReportParser.load(file);
                                // Only valid reports become requests. Each request posts the
                                // report text under "crash_shield" to "<id>/instruments", where
                                // <id> is j_2.b(). A JSONException drops that one report silently.
                                if (data.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", data.toString());
                                        String requestTag = com.facebook.r_2.j;
                                        String path = String.format("%s/instruments", Arrays.copyOf(new Object[]{com.facebook.j_2.b()}, 1));
                                        Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(format, *args)");
                                        arrayList.add(RequestFactory.newPostRequest(null, path, jSONObject, new com.facebook.b_2(data, 3)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // Requests are sent together as one batch on the executor from
                            // j_2.c(), and only when at least one report produced a request.
                            if (!arrayList.isEmpty()) {
                                com.facebook.u_2 requests = new com.facebook.u_2(arrayList);
                                String requestTag = com.facebook.r_2.j;
                                Checks.requireNonEmpty(requests);
                                new com.facebook.s_2(requests).executeOnExecutor(com.facebook.j_2.c(), new Void[0]);
                            }
                        }
                        CrashShieldHandler.enabled = true;
                    }
                    com.facebook.internal.j_2 threadCheckManager = com.facebook.internal.j_2.a;
                    com.facebook.internal.j_2.b(com.facebook.internal.h_2.ThreadCheck);
                }
                return;
            case 13:
                // Uploads stored error reports. Files in the report directory that pass the x_2(4)
                // filter are read by name, and a report is kept only when both its message and
                // timestamp end up non-null.
                if (enabled) {
                    com.facebook.j_2 sdk = com.facebook.j_2.a;
                    if (com.facebook.d0_2.b() && !com.facebook.internal.y_2.T()) {
                        File reportDir = InstrumentUtility.getReportDir();
                        File[] listFiles;
                        if (reportDir == null) {
                            listFiles = new File[0];
                        } else {
                            listFiles = reportDir.listFiles(new com.facebook.internal.x_2(4));
                            Intrinsics.checkNotNullExpressionValue(listFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : listFiles) {
                            Intrinsics.checkNotNullParameter(file, "file");
                            ErrorReportData report = new ErrorReportData();
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                            report.filename = name;
                            JSONObject json = InstrumentUtility.readFile(name);
                            if (json != null) {
                                // A missing timestamp reads as 0 and a missing message as null, so
                                // a readable file without error_message is dropped.
                                report.timestamp = json.optLong("timestamp", 0L);
                                report.errorMessage = json.optString("error_message", null);
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                arrayList.add(report);
                            }
                        }
                        // Reports are sorted with a mode-25 ModeComparator, and at most the first
                        // 1000 go into the array, so 1200 kept reports give 1000 entries. The
                        // completion callback receives the whole sorted list, not just the part
                        // that was sent.
                        CollectionUtils.sortWith(arrayList, new ModeComparator(25));
                        JSONArray jSONArray = new JSONArray();
                        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                            jSONArray.put(arrayList.get(i));
                        }
                        InstrumentUtility.sendReports("error_reports", jSONArray, new com.facebook.b_2(arrayList, 4));
                    }
                }
                return;
            default:
                // Under the AnrHandler class lock, getAndSet(true) makes the setup run only on the
                // first enabled call; later calls find the flag already set and skip it. Pending
                // ANR reports are sent first when d0_2.b() holds. The tracker task is then
                // scheduled to start at once and repeat every 500 milliseconds.
                if (enabled) {
                    AtomicBoolean started = AnrHandler.enabled;
                    Class<AnrHandler> handlerClass = AnrHandler.class;
                    synchronized (handlerClass) {
                        if (!CrashShieldHandler.isObjectCrashing(handlerClass)) {
                            try {
                                if (!AnrHandler.enabled.getAndSet(true)) {
                                    com.facebook.j_2 sdk = com.facebook.j_2.a;
                                    if (com.facebook.d0_2.b()) {
                                        AnrHandler.sendAnrReports();
                                    }
                                    int interval = AnrTracker.intervalMs;
                                    if (!CrashShieldHandler.isObjectCrashing(AnrTracker.class)) {
                                        try {
                                            AnrTracker.executor.scheduleAtFixedRate(AnrTracker.task, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th) {
                                            CrashShieldHandler.handleThrowable(AnrTracker.class, th);
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(handlerClass, th);
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Modes 0 and 1 are inverse curves. Each works on the magnitude and restores the sign with
     * copySign, so negative inputs mirror positive ones. Mode 0 uses a linear piece below
     * 0.0031308 and a power of 1/2.4 above it. Mode 1 uses the matching linear piece below 0.04045
     * and a power of 2.4 above it. Other modes return the input unchanged.
     */
    @Override
    public double applyTransferCurve(double value) {
        switch (this.mode) {
            case 0:
                {
                    double magnitude = value < 0.0d ? -value : value;
                    // For example, -0.5 has magnitude 0.5, above the threshold: 0.5^0.41667 is
                    // about 0.74915, minus 0.05213 gives 0.69702, and dividing by 0.94787 gives
                    // about 0.7354, which copySign turns into -0.7354. Below the threshold, 0.002
                    // / 0.07740 is about 0.02584.
                    return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, value);
                }
            case 1:
                {
                    double magnitude = value < 0.0d ? -value : value;
                    // Undoes mode 0: 0.7354 × 0.94787 + 0.05213 is about 0.74915, and 0.74915^2.4
                    // is about 0.5. The thresholds agree too, since 0.0031308 / 0.07740 is about
                    // 0.04045, so each linear piece maps onto the other.
                    return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : 0.07739938080495357d * magnitude, value);
                }
            default:
                return value;
        }
    }

    /**
     * Both branches only cast the listener and call getClass, so a wrong type fails with
     * ClassCastException and a null with NullPointerException; no callback on the listener is
     * made.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    /**
     * Forwards every invocation to SharedInstances.a, whatever the mode.
     */
    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    /**
     * Hands the ready string to InMemoryTokenStorage.a; the mode is not consulted.
     */
    @Override
    public void onReady(String str) {
        InMemoryTokenStorage.a(str);
    }

    /**
     * Mode 0 accepts a String and does nothing further with it; any other mode passes the
     * AppSetIdInfo to s0_2.a.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                return;
            default:
                s0_2.a((AppSetIdInfo) obj);
                return;
        }
    }

    /**
     * Creates the stream through m_2.a for the given input, for every mode.
     */
    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return com.vungle.ads.internal.util.m_2.a(inputStream);
    }

    /**
     * Either branch casts the input to its config type and returns a task already completed with a
     * null result. A continuation chained on it therefore proceeds at once, with no value.
     */
    @Override
    public Task then(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    ConfigContainer container = (ConfigContainer) obj;
                    return Tasks.forResult(null);
                }
            default:
                {
                    ConfigUpdate update = (ConfigUpdate) obj;
                    return Tasks.forResult(null);
                }
        }
    }
}
