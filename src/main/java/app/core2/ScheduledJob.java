/*
 * Holds one value object and an int type tag, both set by the constructor. It implements many
 * unrelated interfaces by casting value to whatever each method needs, so a method works only on
 * an instance built with a matching value; any other value throws ClassCastException. Only
 * initModule, handleUrl and toString branch on the tag; the other methods ignore it. The forms
 * used most are a JSON array locked on itself, a list used as a stack, a scratch buffer for ID3
 * headers and a group of loaders treated as one. It also has helpers that name, place and write
 * cached downloads.
 */
package app.core2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.q_2;
import androidx.lifecycle.p1_2;
import androidx.media3.common.Metadata;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.appevents.j_2;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixvelio.app.remove.screen.picker.PickerSource;

import adcolony.internal.AdConfig;
import adcolony.internal.AdContainer;
import adcolony.internal.AdController;
import adcolony.internal.CommandMessage;
import adcolony.JsonMessage;
import adcolony.MainThreadPoster;
import adcolony.internal.ResultCallback;
import adcolony.ScreenMetrics;
import adcolony.internal.SessionSnapshot;
import adcolony.internal.WebViewHost;

import audio.DispatchRunnable;
import audio.ViewabilityTask;

import binding.Binding;

import boundary.BoundaryProxy;

import common.Util;

import compat.ApiVariant;
import compat.Texts;

import content.ContentCompat;

import extractor.PeekableInput;

import factory.Factory;

import font.StyleExtractor;

import fontinfo.FontEntry;

import fontrequest.FontRequestSpec;

import id3.Id3Decoder;

import inputcontent.PlatformInputContent;

import instance.InstanceFactory;

import mediautil.MediaLog;
import mediautil.ParsableBytes;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import messages.LogMessage;

import metadata.FramePredicate;

import options.ServiceOptions;

import paging.PagerState;
import paging.PagingSettings;
import paging.SourceProvider;

import provider.ProvidedService;
import provider.ServiceTarget;

import signatures.SignatureSource;

import source.SequenceableLoader;

import store.ArrayStore;

import strings.StringJoin;

import tracking.RedirectTracker;

import webkit.ProviderFactory;

public class ScheduledJob implements MenuCallback, q_2, StyleExtractor, ContentCompat, SequenceableLoader, Factory,
        InstanceFactory, ResultCallback, ProviderFactory {
    /**
     * Kind tag read by initModule, handleUrl and toString. Constructors that chain to another
     * constructor set it again after the chained call returns.
     */
    public int type;
    /**
     * The wrapped object; its runtime class must match the cast used by whichever method is
     * called.
     */
    public final Object value;

    /**
     * Type 4 form, holding a counter that starts at zero.
     */
    public ScheduledJob() {
        type = 4;
        this.value = new AtomicInteger(0);
    }

    /**
     * Type 12 form; which emoji2 object is created depends on whether the API level is at least
     * 28.
     */
    public ScheduledJob(int i) {
        type = 12;
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = new androidx.emoji2.text.d_2();
        } else {
            this.value = new androidx.emoji2.text.c_2();
        }
    }

    /**
     * i picks both the tag and the value: 6 gets a store, 8 gets an ApiVariant chosen by API level
     * 28, and 15 gets a 10-byte scratch buffer that peekId3Data reads headers into. 22 gets an
     * empty JSON array, and any other i gets a list, as push and pop use.
     */
    public ScheduledJob(int i, int marker) {
        type = i;
        switch (i) {
            case 6:
                this.value = new ArrayStore();
                break;
            case 8:
                this.value = Build.VERSION.SDK_INT >= 28 ? new ApiVariant(0) : new ApiVariant(1);
                break;
            case 15:
                this.value = new ParsableBytes(10);
                break;
            case 22:
                this.value = new JSONArray();
                break;
            default:
                this.value = new ArrayList<>();
                break;
        }
    }

    /**
     * Generic form that wraps any object under any tag. It is the only way to get the AdController
     * with 21 or the AdConfig with 24 that initModule and handleUrl expect.
     */
    public ScheduledJob(Object object, int i) {
        type = i;
        this.value = object;
    }

    /**
     * Parses string as a JSON array; invalid JSON throws JSONException before this object is
     * built.
     */
    public ScheduledJob(final String string) throws JSONException {
        this(new JSONArray(string));
        type = 22;
    }

    /**
     * Type 13 form, as onAudioSinkError requires.
     */
    public ScheduledJob(final ViewabilityTask viewabilityTask) {
        this(viewabilityTask, 13);
        type = 13;
    }

    /**
     * Type 7 keeps the group itself, while the one-argument constructor below keeps the group's
     * overlay instead.
     */
    public ScheduledJob(ViewGroup viewGroup, int i2) {
        type = 7;
        this.value = viewGroup;
    }

    public ScheduledJob(ViewGroup viewGroup) {
        super();
        type = 17;
        this.value = viewGroup.getOverlay();
    }

    /**
     * Type 22; a null array is rejected at once rather than failing later at a synchronized block.
     */
    public ScheduledJob(final JSONArray value) {
        super();
        type = 22;
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * Type 10 form, behind getClip, getSource, getFlags, getWrapped and the ContentInfoCompat
     * string.
     */
    public ScheduledJob(ContentInfo contentInfo) {
        super();
        type = 10;
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    /**
     * Type 11; API level 25 and above get a PlatformInputContent, and older levels get another
     * holder built from the same three arguments.
     */
    public ScheduledJob(Uri uri, ClipDescription clipDescription, Uri uri2) {
        type = 11;
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new PlatformInputContent(uri, clipDescription, uri2);
        } else {
            this.value = new androidx.appcompat.app.c_2(uri, clipDescription, uri2, 8);
        }
    }

    /**
     * Type 23; onResult replies to this message.
     */
    public ScheduledJob(CommandMessage message) {
        super();
        type = 23;
        value = message;
    }

    public ScheduledJob(final PagingSettings settings, final Object object, final PickerSource source, int i2) {
        this(settings, object, source);
        type = 16;
    }

    /**
     * Chains to the four-argument form with a null object, which chains to the three-argument
     * form; every step sets type 16.
     */
    public ScheduledJob(final PagingSettings settings, final PickerSource source) {
        this(settings, null, source, 0);
        type = 16;
    }

    /**
     * Only the new PagerState's flow is stored; the state object itself is not kept.
     */
    public ScheduledJob(PagingSettings settings, Object object, PickerSource source) {
        super();
        type = 16;
        PagerState pagerState = new PagerState(new SourceProvider(source, null), object, settings);
        this.value = pagerState.flow;
    }

    public static String cacheFileName(final String string, final CacheFormat cacheFormat, final boolean temp) {
        String extension = cacheFormat.extension;
        if (temp) {
            // maxLength below is computed from this final extension, so the temp marker counts
            // against the room left for the name.
            extension = Util.concat(".temp", extension);
        }
        String name = string.replaceAll("\\W+", "");
        final int maxLength = 242 - extension.length();
        if (name.length() > maxLength) {
            final MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("MD5");
            } catch (final NoSuchAlgorithmException ex) {
                // Without MD5 available, the cleaned name is just cut to maxLength characters.
                name = name.substring(0, maxLength);
                return StringJoin.join("lottie_cache_", name, extension);
            }
            // getBytes uses the platform default charset; the 16-byte digest becomes 32 lowercase
            // hex characters, two per byte.
            final byte[] digest = instance.digest(name.getBytes());
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                sb.append(String.format("%02x", digest[i]));
            }
            name = sb.toString();
        }
        return StringJoin.join("lottie_cache_", name, extension);
    }

    /**
     * Logs the error, then posts a DispatchRunnable carrying it to the Handler held by the task's
     * eventDispatcher. If that handler is null, the error is only logged. Needs the type 13 form.
     */
    public final void onAudioSinkError(final Exception e) {
        MediaLog.error("Audio sink error", e);
        final a0_2 dispatcher = ((ViewabilityTask) this.value).eventDispatcher;
        final Handler handler = (Handler) dispatcher.b;
        if (handler != null) {
            handler.post(new DispatchRunnable(dispatcher, e, 1));
        }
    }

    /**
     * Returns the lottie_network_cache directory under the context's cache dir and creates it when
     * absent. A plain file at that path is deleted first so that a directory can be made there.
     */
    public final File parentDir() {
        final Context context = (Context) ((androidx.core.app.h_2) this.value).b;
        final File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Peeks consecutive ID3 tags starting at the current peek position. It decodes only the first
     * tag with the given predicate and skips the rest. It returns null when the input does not
     * start with a tag.
     */
    public final Metadata peekId3Data(final PeekableInput input, final FramePredicate framePredicate)
            throws IOException {
        Metadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                input.peekFully(((ParsableBytes) this.value).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            final ParsableBytes scratch = (ParsableBytes) this.value;
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the two version bytes and the flags byte of the ID3 header.
            scratch.skipBytes(3);
            // The synchsafe size uses 7 bits per byte and excludes the 10-byte header. Bytes 00 00
            // 02 01 give 2*128+1 = 257, so tagLength is 267.
            final int framesLength = scratch.readSynchSafeInt();
            final int tagLength = framesLength + 10;
            if (metadata == null) {
                // The header already peeked is copied to the front so the decoder sees the whole
                // tag.
                final byte[] tagData = new byte[tagLength];
                System.arraycopy(scratch.data, 0, tagData, 0, 10);
                input.peekFully(tagData, 10, framesLength);
                metadata = new Id3Decoder(framePredicate).decode(tagLength, tagData);
            } else {
                input.advancePeekPosition(framesLength);
            }
            peekedBytes += tagLength;
        }
        // Reset and then advance leave the peek position exactly at the end of the tags, which
        // drops the 10 bytes peeked for a header that was not ID3.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    /**
     * These JSON accessors lock on the array itself, so concurrent puts and reads through them do
     * not interleave; value must be the type 22 array.
     */
    public final void putJson(final JsonMessage jsonMessage) {
        synchronized ((JSONArray) value) {
            ((JSONArray) value).put(jsonMessage.json);
        }
    }

    /**
     * Removes and returns the last pushed item, so items come back in stack order. On an empty
     * list, remove(-1) throws IndexOutOfBoundsException.
     */
    public final Object pop() {
        return ((ArrayList) this.value).remove(((ArrayList) this.value).size() - 1);
    }

    public final void push(final Object o) {
        ((ArrayList) this.value).add(o);
    }

    /**
     * Copies stream in 1024-byte chunks into a temp cache file named from url inside parentDir,
     * overwriting any file of that name. Both streams are closed even if copying fails, the output
     * first, and the input is consumed by this call.
     */
    public final File writeTempCacheFile(final String url, final InputStream stream, final CacheFormat cacheFormat)
            throws IOException {
        final String fileName = cacheFileName(url, cacheFormat, true);
        final File file = new File(parentDir(), fileName);
        try {
            final OutputStream output = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[1024];
                while (true) {
                    final int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    public final int size2() {
        return ((JSONArray) value).length();
    }

    public final void addString(final String s) {
        synchronized ((JSONArray) value) {
            ((JSONArray) value).put((Object)s);
        }
    }

    public final void addInt(final int n) {
        synchronized ((JSONArray) value) {
            ((JSONArray) value).put(n);
        }
    }

    /**
     * Runs setup chosen by type: 21 sends the init script, 24 counts down pending work, and any
     * other type reports a web view host's placement and size.
     */
    public final void initModule() {

        switch(type) {
            case 21: {
                AdController adController = (AdController) value;
                // Skips setup when messages are disabled or the controller already reports the
                // module as initialized.
                if (!adController.getEnableMessages() || adController.getModuleInitialized()) {
                    return;
                }
                // A fresh random key is stored on the controller and also sent in the init message
                // under message_key.
                adController.messageKey = MainThreadPoster.randomKey();
                JsonMessage message = p1_2.i(new JsonMessage(), adController.getInfo());

                p1_2.k(message, "message_key", adController.messageKey);
                // The message is turned into script text by string concatenation, so its toString
                // output is what the script receives.
                adController.runScript("ADC3_init(" + adController.getAdcModuleId() + "," + message + ");");
                adController.messagesInitialized = true;
                return;
            }
            case 24: {
                AdConfig config = (AdConfig) value;
                // Countdown: with pendingCount 3, the third call brings it to 0 and only then
                // calls finish. A further call drives it negative, and finish is not reached
                // again.
                int remaining = config.pendingCount - 1;
                config.pendingCount = remaining;
                if (remaining != 0) {
                    return;
                }
                config.finish();
                return;
            }
            default: {
                WebViewHost host = (WebViewHost) value;
                if (host.getModuleInitialized()) {
                    return;
                }
                j_2.y().l().getClass();
                // Width and height are divided by density and truncated toward zero; 1080 at
                // density 2.75 gives 392.
                float density = ScreenMetrics.density();
                JsonMessage message = host.getInfo();
                p1_2.s(MainThreadPoster.toOrientationCode(MainThreadPoster.orientation()), message, "app_orientation");
                p1_2.s(MainThreadPoster.leftOf(host), message, "x");
                p1_2.s(MainThreadPoster.topOf(host), message, "y");
                p1_2.s((int) ((float) host.getCurrentWidth() / density), message, "width");
                p1_2.s((int) ((float) host.getCurrentHeight() / density), message, "height");
                p1_2.k(message, "ad_session_id", host.getAdSessionId());
                return;
            }
        }
    }

    /**
     * Returns an empty JsonMessage when the index is out of range or the element is not an object,
     * so callers never get null.
     */
    public final JsonMessage getJsonAt(final int n) {
        synchronized ((JSONArray) value) {
            final JSONObject optJSONObject = ((JSONArray) value).optJSONObject(n);
            if (optJSONObject != null) {
                return new JsonMessage(optJSONObject);
            }
            return new JsonMessage();
        }
    }

    public final JsonMessage[] toJsonArray() {
        synchronized ((JSONArray) value) {
            // The lock is held across the loop so the length used to size the result stays valid.
            // getJsonAt takes the same lock again, which Java's reentrant monitors allow.
            final JsonMessage[] array = new JsonMessage[((JSONArray) value).length()];
            for (int i = 0; i < ((JSONArray) value).length(); ++i) {
                array[i] = this.getJsonAt(i);
            }
            return array;
        }
    }

    /**
     * optString returns a default instead of throwing for a missing index, and turns non-string
     * elements into text.
     */
    public final String getStringAt(final int n) {
        synchronized ((JSONArray) value) {
            return ((JSONArray) value).optString(n);
        }
    }

    /**
     * For type 21 this opens url through an ACTION_VIEW intent and reports the redirect. Any other
     * type only checks whether url equals one of the JSON array's strings.
     */
    public final boolean handleUrl(String url) {
        switch (type) {
            case 21:
                AdController adController = (AdController) value;
                boolean handled = false;
                // Before the module is initialized it returns false without handling url.
                if (!adController.getModuleInitialized()) {
                    return false;
                }
                // A URL from overrideUrl, when non-null, replaces the one passed in.
                String str = AdController.overrideUrl(adController);
                if (str != null) {
                    url = str;
                }
                if (url != null) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    MainThreadPoster.launch(intent, false);
                    JsonMessage message = new JsonMessage();
                    p1_2.k(message, "url", url);
                    p1_2.k(message, "ad_session_id", adController.getAdSessionId());
                    // The command goes to the parent container's id, or to 0 when the controller
                    // has no parent container.
                    int containerId = 0;
                    AdContainer container = adController.getParentContainer();
                    if (container != null) {
                        containerId = container.id;
                    }
                    new CommandMessage(containerId, message, "WebView.redirect_detected").send();
                    j_2.y().a().n(adController.getAdSessionId());
                    RedirectTracker.onRedirect(adController.getAdSessionId());
                    handled = true;
                } else {
                    // A null url is only logged, yet the method still returns true.
                    LogMessage logMessage = new LogMessage(22);
                    logMessage.append(Texts.concat(adController.getAdId(), "shouldOverrideUrlLoading called with null request url, with ad id: "));
                    Util.log(((StringBuilder) logMessage.builder).toString(), 0, 0, true);
                    return true;
                }
                return handled;
            default:
                // Membership test under the array lock. A null url never equals an element, so the
                // result is false.
                synchronized ((JSONArray) value) {
                    boolean found = false;
                    for (int i = 0; i < ((JSONArray) value).length(); ++i) {
                        if (getStringAt(i).equals(url)) {
                            found = true;
                            break;
                        }
                    }
                    return found;
                }
        }
    }

    /**
     * Keeps advancing the loaders that are furthest behind until no loader makes progress or all
     * have finished. Example: with next positions 100 and 300 and an argument of 200, the first
     * loader runs because 100 is the minimum, and the second waits because 300 > 200.
     */
    @Override
    public final boolean continueLoading(long bufferedPositionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            final long nextLoadPositionUs = this.getNextLoadPositionUs();
            // Long.MIN_VALUE here means every loader has finished.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            final SequenceableLoader[] array = (SequenceableLoader[]) this.value;
            madeProgressThisIteration = false;
            for (final SequenceableLoader loader : array) {
                final long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                // A loader also runs when its own next position is at or before the given
                // position, even if it is not the minimum.
                if (loaderNextLoadPositionUs == nextLoadPositionUs
                        || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= bufferedPositionUs)) {
                    madeProgressThisIteration |= loader.continueLoading(bufferedPositionUs);
                }
            }
            // Another round follows any progress, since loading can change which loader is now
            // furthest behind.
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    /**
     * Each call builds a new ProvidedService from the binding's target and options.
     */
    @Override
    public final Object create() {
        final Binding binding = (Binding) this.value;
        return new ProvidedService((ServiceTarget) binding.target, (ServiceOptions) binding.options);
    }

    /**
     * This and getWeight read style from the FontEntry passed in, not from value.
     */
    @Override
    public final boolean isItalic(final Object o) {
        return ((FontEntry) o).italic;
    }

    /**
     * Minimum over loaders that do not report Long.MIN_VALUE; {500, MIN_VALUE, 300} gives 300. If
     * every loader reports MIN_VALUE, or there are none, the result is MIN_VALUE, and a minimum of
     * Long.MAX_VALUE is turned into MIN_VALUE too.
     */
    @Override
    public final long getBufferedPositionUs() {
        long n = Long.MAX_VALUE;
        final SequenceableLoader[] array = (SequenceableLoader[]) this.value;
        for (int length = array.length, i = 0; i < length; ++i) {
            final long bufferedPositionUs = array[i].getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                n = Math.min(n, bufferedPositionUs);
            }
        }
        Long value;
        if (n == Long.MAX_VALUE) {
            value = null;
        }
        else {
            value = n;
        }
        if (value == null) {
            return Long.MIN_VALUE;
        }
        return value;
    }

    /**
     * Applies the same minimum rule as getBufferedPositionUs to next load positions;
     * continueLoading relies on it.
     */
    @Override
    public final long getNextLoadPositionUs() {
        long n = Long.MAX_VALUE;
        final SequenceableLoader[] array = (SequenceableLoader[]) this.value;
        for (int length = array.length, i = 0; i < length; ++i) {
            final long nextLoadPositionUs = array[i].getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                n = Math.min(n, nextLoadPositionUs);
            }
        }
        Long value;
        if (n == Long.MAX_VALUE) {
            value = null;
        }
        else {
            value = n;
        }
        if (value == null) {
            return Long.MIN_VALUE;
        }
        return value;
    }

    /**
     * True as soon as any loader reports it is loading; false for an empty array.
     */
    @Override
    public final boolean isLoading() {
        final SequenceableLoader[] array = (SequenceableLoader[]) this.value;
        final int length = array.length;
        int i = 0;
        while (i < length) {
            final SequenceableLoader loader = array[i];
            if (loader.isLoading()) {
                return true;
            }
            ++i;
        }
        return false;
    }

    /**
     * Passes the position on to every loader, in array order.
     */
    @Override
    public final void reevaluateBuffer(final long n) {
        final SequenceableLoader[] array = (SequenceableLoader[]) this.value;
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i].reevaluateBuffer(n);
        }
    }

    /**
     * For a submenu, the whole menu is first closed from its root with false. The close is then
     * forwarded to the wrapped MenuCallback when one is set.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean selected) {
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        final MenuCallback e = ((n_2)this.value).e;
        if (e != null) {
            e.onCloseMenu(menu, selected);
        }
    }

    /**
     * Returns false when menu is the wrapped object's c menu. Otherwise menu must be a
     * SubMenuModel with a non-null item, or the cast or getClass call throws. The result is the
     * wrapped MenuCallback's answer, or false when there is none.
     */
    @Override
    public final boolean onOpenSubMenu(final MenuModel menu) {
        final MenuModel c = ((n_2)this.value).c;
        final boolean handled = false;
        if (menu == c) {
            return false;
        }
        ((SubMenuModel)menu).item.getClass();
        ((n_2)this.value).getClass();
        final MenuCallback e = ((n_2)this.value).e;
        boolean opened;
        if (e != null) {
            opened = e.onOpenSubMenu(menu);
        }
        else {
            opened = false;
        }
        return opened || handled;
    }

    /**
     * view must be a ViewPager2. The index one below its current item is passed with true to f.c
     * only when f.r is set, and the method returns true either way.
     */
    @Override
    public final boolean q(final View view) {
        final androidx.viewpager2.widget.j_2 accessibility = (androidx.viewpager2.widget.j_2)value;
        final ViewPager2 viewPager2 = (ViewPager2)view;
        final int n = viewPager2.getCurrentItem() - 1;
        final ViewPager2 f = accessibility.f;
        if (f.r) {
            f.c(n, true);
        }
        return true;
    }

    /**
     * The ContentInfo methods here and below need the type 10 form.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo)this.value).getClip();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo)this.value).getSource();
    }

    @Override
    public final int getWeight(final Object o) {
        return ((FontEntry)o).weight;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo)this.value).getFlags();
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo)this.value;
    }

    /**
     * Type 22 prints the JSON array while holding its lock, and type 10 wraps value in
     * ContentInfoCompat{...}. Every other type uses Object.toString.
     */
    @Override
    public final String toString() {
        switch(this.type) {
            default:
                return super.toString();
            case 22:
                synchronized (this.value) {
                    return ((JSONArray)this.value).toString();
                }
            case 10:
                return "ContentInfoCompat{" + this.value + "}";
        }
    }

    /**
     * These three methods need value to be a WebViewProviderFactoryBoundaryInterface. The two
     * factory methods pass each result through BoundaryProxy.cast with the matching boundary
     * interface.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) value).getSupportedFeatures();
    }

    /**
     * Replies to the stored type 23 CommandMessage. The odt entry is added only for a non-null
     * snapshot; otherwise an empty reply is sent.
     */
    @Override
    public final void onResult(final Object result) {
        final SessionSnapshot snapshot = (SessionSnapshot) result;
        final JsonMessage message = new JsonMessage();
        if (snapshot != null) {
            p1_2.m(message, "odt", snapshot.toJson());
        }
        ((CommandMessage) value).reply(message).send();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(final WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxy.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) value).createWebView(webView));
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxy.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) value).getWebkitToCompatConverter());
    }

    /**
     * value must be a SignatureSource. Each signature of the provider's package is converted to
     * bytes, and the request is built from the provider's authority and package, as the declared
     * NameNotFoundException allows the lookup to fail.
     */
    public final FontRequestSpec buildFontRequest(final ProviderInfo info, final PackageManager manager)
            throws PackageManager.NameNotFoundException {
        final String authority = info.authority;
        final String packageName = info.packageName;
        final Signature[] signatures = ((SignatureSource) this.value).getSignatures(manager, packageName);
        final ArrayList list = new ArrayList<>();
        for (Signature signature : signatures) {
            list.add(signature.toByteArray());
        }
        // singletonList makes a list holding one inner list, so all signatures form a single
        // certificate set.
        final List certificates = Collections.singletonList(list);
        return new FontRequestSpec(authority, packageName, certificates, "emojicompat-emoji-font");
    }

    /**
     * Needs value to be an ArrayStore, as the int, int constructor creates for type 6.
     */
    public final ArrayStore getStore() {
        return (ArrayStore) this.value;
    }
}
