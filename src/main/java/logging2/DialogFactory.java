/*
 * Gathers static helpers and one stateless object that implements many small interfaces. The
 * statics show or build dialogs and sheets carrying one argument each, build the premium-plan
 * Intent, move a composition group between two SlotTableWriters, run a block under a
 * read-observing snapshot and turn JSON into a Profile. The instance methods mostly return fixed
 * answers, doing real work only for metadata MIME types, track selections, over-pan limits, clocks
 * and host lookup; Logger fills the static instance lazily.
 */
package logging2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.l1_2;

import coil.memory.MemoryCache;

import com.bumptech.glide.d_2;
import com.facebook.Profile;
import com.facebook.z_2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import app.billing.PremiumEntryMode;
import app.purchase.FeatureFlags;
import app.render.RenderTypeSheet;
import arrays.ArrayHelpers;
import buffers.SampleBuffer;
import bytes.ByteQueue;
import cache.CachedValue;
import cache.WeakCache;
import callbacks.BrushChangeListener;
import callbacks.DialogCallback;
import checks.RuntimeChecks;
import clock.TimeSource;
import collect.FrozenList;
import collect.ListBuilder;
import collections.EmptyItems;
import compose.applier.ComposeErrors;
import compose.applier.GroupAnchor;
import compose.applier.SlotTableWriter;
import datastore.CorruptionHandling;
import datastore.StoreCorruptedException;
import diagnostics.Diagnostics;
import extract.ExtractorSource;
import extract.SeekMapping;
import extract.UnseekableMapping;
import groups.SourceTrackGroup;
import http.AuthHandler;
import http.HostResolver;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpRoute;
import http.ListenerFactory;
import keys.KeyUpdater;
import menu.MenuCallback;
import menu.MenuModel;
import metadata.DecoderFactory;
import pairs.KeyValuePair;
import pan.PanBounds;
import popup.DailyLimitSheetFragment;
import popup.TierPickerDialog;
import readiness.ReadyCheck;
import samples.SampleSource;
import seek.StreamSeeker;
import slottable.SlotMath;
import snapshots.ObservingSnapshot;
import snapshots.SnapshotState;
import snapshots.StateSnapshot;
import snapshots.WritableSnapshot;
import streams.SizedStream;
import tasks.ShutdownHandler;
import timing.ElapsedClock;
import tracks.AdaptiveSelection;
import tracks.BaseSelection;
import tracks.FixedSelection;
import tracks.Selection;
import tracks.SelectionFactory;
import tracks.SelectionSpec;
import zoom.OverPanProvider;
import zoom.OverZoomProvider;
import zoom.ZoomController;

public final class DialogFactory implements MenuCallback, l1_2, DecoderFactory, ElapsedClock, OverPanProvider,
    OverZoomProvider, KeyUpdater, AuthHandler, HostResolver, ListenerFactory, CorruptionHandling, TimeSource,
    SampleSource, SelectionFactory, WeakCache, ReadyCheck, ShutdownHandler, StreamSeeker {
  /**
   * Set lazily by the Logger constructor while holding DialogFactory.class; null until a Logger is
   * built.
   */
  public static DialogFactory instance;

  /**
   * Shows a new DailyLimitSheetFragment with no tag, its arguments carrying the service under
   * "service".
   */
  public static void showServiceSheet(FragmentManager manager, String service) {
    DailyLimitSheetFragment sheet = new DailyLimitSheetFragment();
    sheet.setArguments(d_2.h0(new KeyValuePair("service", service)));
    sheet.show(manager, null);
  }

  public static void log(int priority, Object... parts) {
    if (3 <= priority) {
      ArrayHelpers.joinToString(parts, " ", null, null, null, 62);
    }
  }

  public static SizedStream newStream(int size) {
    // Clamps size into 4096..1048576 before wrapping a fresh ByteQueue: 100 becomes 4096, 2000000
    // becomes 1048576, 8192 stays as is.
    int min = Math.min(1048576, Math.max(4096, size));
    return new SizedStream(new ByteQueue(), min);
  }

  // Moves a group with its slots and anchors from one slot table writer into another.
  public static List moveGroup(SlotTableWriter fromWriter, int fromIndex, SlotTableWriter toWriter,
      boolean updateFromCursor, boolean updateToCursor, boolean removeSourceGroup) {
    // The moved range is groupSize(fromIndex) groups starting at fromIndex; its slots run between
    // the data indices of the first group and of the group just past the range.
    int groupsToMove = fromWriter.groupSize(fromIndex);
    int sourceGroupsEnd = fromIndex + groupsToMove;
    int sourceSlotsStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(fromIndex));
    int sourceSlotsEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(sourceGroupsEnd));
    int slotsToMove = sourceSlotsEnd - sourceSlotsStart;
    // Read before anything moves so the destination parent can be updated at the end; a negative
    // fromIndex counts as unmarked, and the mask bits are read from field 1 of the group's 5-int
    // record.
    int hasMarks = fromIndex >= 0
        && (fromWriter.groups[fromWriter.groupIndexToAddress(fromIndex) * 5 + 1] & 0xc000000) != 0 ? 1 : 0;
    // Room for the groups and slots is inserted at toWriter's current position before the raw
    // array copies below write there.
    toWriter.insertGroups(groupsToMove);
    toWriter.insertSlots(slotsToMove, toWriter.currentGroup);
    // Moving the source gaps to the end of the range makes index and address coincide across it,
    // which the index-based copies rely on.
    if (fromWriter.groupGapStart < sourceGroupsEnd) {
      fromWriter.moveGroupGapTo(sourceGroupsEnd);
    }
    if (fromWriter.slotsGapStart < sourceSlotsEnd) {
      fromWriter.moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd);
    }
    int[] groups = toWriter.groups;
    int currentGroup = toWriter.currentGroup;
    int[] sourceGroups = fromWriter.groups;
    int groupsOffset = currentGroup * 5;
    ArrayHelpers.copyIntsInto(groupsOffset, fromIndex * 5, sourceGroupsEnd * 5, sourceGroups, groups);
    Object[] slots = toWriter.slots;
    int currentSlot = toWriter.currentSlot;
    ArrayHelpers.copyObjectsInto(fromWriter.slots, currentSlot, slots, sourceSlotsStart, sourceSlotsEnd);
    int parent = toWriter.parent;
    // Groups are 5-int records: the moved root's field 2 takes toWriter.parent, while each
    // descendant's field 2 is shifted by parentDelta, e.g. moving from index 10 to 3 subtracts 7.
    groups[groupsOffset + 2] = parent;
    int parentDelta = currentGroup - fromIndex;
    int moveEnd = currentGroup + groupsToMove;
    // One shift fits every moved group, e.g. a root whose copied data index reads 40, placed at
    // currentSlot 12, gives -28.
    int dataIndexDelta = currentSlot - toWriter.dataIndex(groups, currentGroup);
    int slotsGapOwner = toWriter.slotsGapOwner;
    int slotsGapLen = toWriter.slotsGapLen;
    int slotsCapacity = slots.length;
    for (int group = currentGroup; group < moveEnd; group++) {
      if (group != currentGroup) {
        groups[group * 5 + 2] += parentDelta;
      }
      int newDataIndex = toWriter.dataIndex(groups, group) + dataIndexDelta;
      int gapStart;
      // Groups past the slot gap's owner encode their anchor with gap start 0, others with
      // slotsGapStart; reaching the owner moves it one group on, and the final owner is stored
      // back into toWriter.
      if (slotsGapOwner < group) {
        gapStart = 0;
      } else {
        gapStart = toWriter.slotsGapStart;
      }
      groups[group * 5 + 4] = SlotTableWriter.dataIndexToDataAnchor(newDataIndex, gapStart, slotsGapLen, slotsCapacity);
      if (group == slotsGapOwner) {
        slotsGapOwner++;
      }
    }
    toWriter.slotsGapOwner = slotsGapOwner;
    // The range's anchors form one run between startAnchors and endAnchors; each is shifted by
    // parentDelta, inserted at toWriter's current-group location and removed from the source, and
    // the same objects are returned, or EmptyItems.INSTANCE when none fall in the range.
    int startAnchors = SlotMath.anchorLocation(fromWriter.anchors, fromIndex, fromWriter.getSize());
    int endAnchors = SlotMath.anchorLocation(fromWriter.anchors, sourceGroupsEnd, fromWriter.getSize());
    List anchors;
    if (startAnchors < endAnchors) {
      ArrayList sourceAnchors = fromWriter.anchors;
      ArrayList movedAnchors = new ArrayList<>(endAnchors - startAnchors);
      anchors = movedAnchors;
      for (int anchorIndex = startAnchors; anchorIndex < endAnchors; anchorIndex++) {
        Object o = sourceAnchors.get(anchorIndex);
        RuntimeChecks.checkValue(o, "sourceAnchors[anchorIndex]");
        GroupAnchor anchor = (GroupAnchor) o;
        anchor.location += parentDelta;
        movedAnchors.add(anchor);
      }
      int insertIndex = SlotMath.anchorLocation(toWriter.anchors, toWriter.currentGroup, toWriter.getSize());
      toWriter.anchors.addAll(insertIndex, anchors);
      sourceAnchors.subList(startAnchors, endAnchors).clear();
    } else {
      anchors = EmptyItems.INSTANCE;
    }
    int parentIndex = fromWriter.parentOf(fromWriter.groups, fromIndex);
    boolean anchorsRemoved;
    // Source cleanup: nothing when removeSourceGroup is false; with updateFromCursor, the cursor
    // enters the parent when one exists, removes the group at fromIndex and closes both groups it
    // opened; otherwise groups and slots are removed by index.
    if (!removeSourceGroup) {
      anchorsRemoved = false;
    } else if (updateFromCursor) {
      int needsStartGroups;
      if (parentIndex >= 0) {
        needsStartGroups = 1;
      } else {
        needsStartGroups = 0;
      }
      if (needsStartGroups != 0) {
        fromWriter.startGroup();
        fromWriter.advanceBy(parentIndex - fromWriter.currentGroup);
        fromWriter.startGroup();
      }
      fromWriter.advanceBy(fromIndex - fromWriter.currentGroup);
      anchorsRemoved = fromWriter.removeGroup();
      if (needsStartGroups != 0) {
        fromWriter.skipToGroupEnd();
        fromWriter.endGroup();
        fromWriter.skipToGroupEnd();
        fromWriter.endGroup();
      }
    } else {
      anchorsRemoved = fromWriter.removeGroups(fromIndex, groupsToMove);
      fromWriter.removeSlots(sourceSlotsStart, slotsToMove, fromIndex - 1);
    }
    if (anchorsRemoved) {
      ComposeErrors.fail("Unexpectedly removed anchors".toString());
      throw null;
    }
    // A moved root that is a node counts as 1; otherwise its recorded node count is added.
    toWriter.nodeCount += SlotMath.isNode(groups, currentGroup) ? 1 : SlotMath.nodeCountOf(groups, currentGroup);
    // The destination cursor then sits after the inserted block, e.g. group 3 with 4 moved groups
    // becomes 7.
    if (updateToCursor) {
      toWriter.currentGroup = moveEnd;
      toWriter.currentSlot = currentSlot + slotsToMove;
    }
    if (hasMarks != 0) {
      toWriter.updateContainsMark(parent);
    }
    return anchors;
  }

  /**
   * Returns a TierPickerDialog, not yet shown, whose arguments hold the service under
   * "BUNDLE_SERVICE".
   */
  public static TierPickerDialog newTierPicker(String service) {
    TierPickerDialog dialog = new TierPickerDialog();
    dialog.setArguments(d_2.h0(new KeyValuePair("BUNDLE_SERVICE", service)));
    return dialog;
  }

  /**
   * The mode travels as its ordinal under "screen_mode", so a reader must map it back by
   * PremiumEntryMode's declaration order, and reordering the enum changes its meaning; source may
   * be null.
   */
  public static Intent premiumIntent(Context context, String source, PremiumEntryMode screenMode) {
    RuntimeChecks.checkParameter(context, "context");
    RuntimeChecks.checkParameter(screenMode, "screenMode");
    Intent intent = new Intent(context, PremiumPlanActivity.class);
    intent.putExtra("source", source);
    intent.putExtra("screen_mode", screenMode.ordinal());
    return intent;
  }

  // Runs the block inside a snapshot that reports reads to the given observer.
  public static Object withReadObserver(DialogCallback block, BrushChangeListener readObserver) {
    RuntimeChecks.checkParameter(block, "block");
    // Without an observer the block runs directly and no snapshot is created.
    if (readObserver == null) {
      return block.invoke();
    }
    StateSnapshot current = (StateSnapshot) SnapshotState.current.currentValue();
    StateSnapshot snapshot;
    // A current snapshot that is not a WritableSnapshot gets a nested snapshot with the observer;
    // otherwise a new ObservingSnapshot is made whose parent is the writable current one, or null.
    if (current != null && !(current instanceof WritableSnapshot)) {
      if (readObserver == null) {
        return block.invoke();
      }
      snapshot = current.takeNestedSnapshot(readObserver);
    } else {
      snapshot = new ObservingSnapshot(current instanceof WritableSnapshot ? (WritableSnapshot) current : null,
          readObserver, null, true, false);
    }
    Object result;
    // Nested finally blocks restore the previous current snapshot, then dispose the new one, even
    // when the block throws.
    try {
      StateSnapshot previous = snapshot.makeCurrent();
      try {
        result = block.invoke();
      } finally {
        StateSnapshot.restoreCurrent(previous);
      }
    } finally {
      snapshot.dispose();
    }
    return result;
  }

  public static void saveProfile(JSONObject json) {
    Uri uri = null;
    String id;
    // optString without a fallback never returns null, so id is null only for a null json; link
    // likewise always gets parsed, and only the picture, read with a null fallback, can end up as
    // a null Uri.
    if (json == null) {
      id = null;
    } else {
      id = json.optString("id");
    }
    if (id == null) {
      return;
    }
    String link = json.optString("link");
    String picture = json.optString("profile_picture", null);
    Profile profile = new Profile(id, json.optString("first_name"), json.optString("middle_name"),
        json.optString("last_name"), json.optString("name"), link != null ? Uri.parse(link) : null,
        picture != null ? Uri.parse(picture) : uri);
    z_2.d.r().a(profile, true);
  }

  public static void showRenderSheet(Uri uri, FragmentManager manager, DialogCallback onContinue, DialogCallback onCancel) {
    RuntimeChecks.checkParameter(uri, "uri");
    // When FeatureFlags reports the flag off, no sheet appears and onContinue runs at once;
    // otherwise both callbacks are stored on a RenderTypeSheet whose arguments carry the uri under
    // "bundle_uri".
    if (!FeatureFlags.isAdmobEnabled()) {
      onContinue.invoke();
      return;
    }
    RenderTypeSheet sheet = new RenderTypeSheet();
    sheet.onContinue = onContinue;
    sheet.onCancel = onCancel;
    sheet.setArguments(d_2.h0(new KeyValuePair("bundle_uri", uri)));
    sheet.show(manager, null);
  }

  /**
   * Accepts exactly the five MIME types that createDecoder maps to readers, so the two must change
   * together; a null type gives false because equals is called on the literals.
   */
  public boolean supportsFormat(androidx.media3.common.b_2 format) {
    String mimeType = format.l;
    return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType)
        || "application/x-scte35".equals(mimeType) || "application/x-icy".equals(mimeType)
        || "application/vnd.dvb.ait".equals(mimeType);
  }

  @Override
  public void trimMemory(int level) {}

  @Override
  public CachedValue get(MemoryCache.Key key) {
    return null;
  }

  @Override
  public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {}

  @Override
  public SeekMapping createSeekMap() {
    return new UnseekableMapping(-9223372036854775807L);
  }

  /**
   * Never recovers: the exception is rethrown as is, unchecked, through sneakyThrow.
   */
  @Override
  public Object handleCorruption(StoreCorruptedException ex) {
    try {
      throw ex;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void update(byte[] keyBytes, Object value, MessageDigest digest) {}

  // Always reports the end of the stream.
  @Override
  public int readData(androidx.appcompat.widget.a0_2 formatHolder, SampleBuffer buffer, int readFlags) {
    buffer.flags = 4;
    return -4;
  }

  @Override
  public long getCurrentTimeMs() {
    // Wall-clock time, which can jump when the clock is set; elapsedRealtime below is monotonic.
    return System.currentTimeMillis();
  }

  @Override
  public i1_2 h(Class modelClass) {
    return new e1_2(true);
  }

  @Override
  public long read(ExtractorSource input) {
    return -1L;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void set(MemoryCache.Key key, Bitmap bitmap, Map extras, int size) {}

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public boolean onSubMenuOpened(MenuModel subMenu) {
    return false;
  }

  @Override
  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public void maybeThrowError() {}

  @Override
  public HttpRequest authenticate(HttpRoute route, HttpResponse response) {
    // Never supplies credentials; null is returned after the parameter check.
    RuntimeChecks.checkParameter(response, "response");
    return null;
  }

  public com.android.billingclient.api.b_2 createDecoder(androidx.media3.common.b_2 format) {
    String mimeType = format.l;
    // Needed because switching on a null String throws NullPointerException; null and unlisted
    // types both reach the IllegalArgumentException, whose message includes the type.
    if (mimeType != null) {
      switch (mimeType) {
        case "application/vnd.dvb.ait":
          return new ait.AitReader();
        case "application/x-icy":
          return new icy.IcyReader();
        case "application/id3":
          return new id3.Id3Reader(null);
        case "application/x-emsg":
          return new emsg.EventMessageReader();
        case "application/x-scte35":
          return new scte.SpliceInfoReader();
        default:
          break;
      }
    }
    throw new IllegalArgumentException(
        support.Logger.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
  }

  /**
   * Produces one Selection per definition at the same index; null definitions and empty track
   * arrays leave null entries. One track gives a FixedSelection and several give an
   * AdaptiveSelection, after which the checkpoint builder at that index from createCheckpoints is
   * finished.
   */
  public Selection[] createTrackSelections(SelectionSpec[] definitions) {
    FrozenList checkpoints = AdaptiveSelection.createCheckpoints(definitions);
    Selection[] selections = new Selection[definitions.length];
    for (int i = 0; i < definitions.length; i++) {
      SelectionSpec definition = definitions[i];
      if (definition != null) {
        int[] tracks = definition.tracks;
        if (tracks.length != 0) {
          int length = tracks.length;
          SourceTrackGroup group = definition.group;
          BaseSelection selection;
          if (length == 1) {
            selection = new FixedSelection(tracks[0], definition.type, group);
          } else {
            ListBuilder builder = (ListBuilder) checkpoints.get(i);
            selection = new AdaptiveSelection(group, tracks);
            if ((long) 25000 < 10000) {
              Diagnostics.warn();
            }
            ListBuilder.finish(builder);
          }
          selections[i] = selection;
        }
      }
    }
    return selections;
  }

  /**
   * Maps 7 to 6 and any other value, 6 included, to 3.
   */
  public int mapType(int type) {
    return type == 7 ? 6 : 3;
  }

  /**
   * Over-pan allowance is a tenth of the container's width or height along the requested axis,
   * e.g. a 1080-wide container gives 108.
   */
  public float getMaxOverPan(ZoomController engine, boolean horizontal) {
    RuntimeChecks.checkParameter(engine, "engine");
    PanBounds bounds = engine.panBounds;
    float size;
    if (horizontal) {
      size = bounds.containerWidth;
    } else {
      if (horizontal) {
        throw new androidx.fragment.app.z_2(15);
      }
      size = bounds.containerHeight;
    }
    return size * 0.1F;
  }

  @Override
  public void shutdown() {}

  @Override
  public int skipData(long positionUs) {
    return 0;
  }

  @Override
  public void startSeek(long timeUs) {}

  /**
   * Returns every address getAllByName resolves, as a list; a NullPointerException in the inner
   * try becomes an UnknownHostException naming the host, with the original as its cause, and all
   * failures leave unchecked through sneakyThrow.
   */
  public List lookup(String hostname) {
    try {
      RuntimeChecks.checkParameter(hostname, "hostname");
      try {
        InetAddress[] allByName = InetAddress.getAllByName(hostname);
        RuntimeChecks.checkValue(allByName, "getAllByName(hostname)");
        return ArrayHelpers.toList(allByName);
      } catch (NullPointerException e) {
        Throwable unknownHost = new UnknownHostException(
            RuntimeChecks.withPrefix(hostname, "Broken system behaviour for dns lookup of "));
        unknownHost.initCause(e);
        throw unknownHost;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure makes the cast to T a no-op at runtime, so the throwable passes through
    // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
