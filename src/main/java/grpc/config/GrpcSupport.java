/*
 * Packs several unrelated callbacks into one object whose int field kind picks the branch each
 * interface method takes. The methods shut down and create executors, read bytes from a
 * ReadableBuffer by skipping them or by copying them to an OutputStream, read the enabled state
 * and count of StateNode or StateHolder items, and map protobuf enum numbers to constants. Any
 * kind a method doesn't name falls to that method's default branch. Static helpers check indices,
 * compute a grown capacity and build PanSettings through a callback.
 */
package grpc.config;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

import kotlin.jvm.functions.Function1;

import filter.ObjectFilter;

import proto.ConnectionType;
import proto.DeveloperConsentType;
import proto.DiagnosticTagType;
import proto.NumberedEnum;
import proto.OperativeEventType;

import state.StateHolder;
import state.StateInspector;
import state.StateNode;

import transport.ReadOperation;
import transport.ReadableBuffer;
import transport.SharedResource;
import transport.StreamReadOperation;
import transport.ThreadFactories;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import compose.applier.DependencyRegistry;
import util.BundleUtils;

public final class GrpcSupport
        implements EnumLiteMap, StateInspector, ReadOperation, StreamReadOperation, SharedResource, ObjectFilter {
    /**
     * Read on every call and not validated, so an unlisted number just takes each method's default
     * branch; being public and non-final, changing it later changes behavior for later calls.
     */
    public int kind;

    /**
     * 17 is named by no switch, so this instance takes every default branch: a cached pool,
     * copying to a stream, StateHolder casts and OperativeEventType lookup.
     */
    public GrpcSupport() {
        this(17);
    }

    public GrpcSupport(int _kind) {
        kind = _kind;
    }

    @Override
    public void shutdownExecutor(Object object) {
        // Kind 20 pairs with the scheduled executor that create builds for that kind; shutdown()
        // stops new tasks without waiting for running ones.
        switch (kind) {
            case 20:
                ((ScheduledExecutorService) object).shutdown();
                break;
            default:
                ((ExecutorService) (Executor) object).shutdown();
        }
    }

    @Override
    public int readInto(
            ReadableBuffer source,
            int value,
            Object store,
            int unused_) throws IOException {
        // Kind 18 discards value bytes and needs store to be null to pass the Void cast; other
        // kinds copy value bytes into store, which must be an OutputStream. Both return 0.
        switch (kind) {
            case 18:
                Void ignoredStore = (Void) store;
                source.skipBytes(value);
                return 0;
            default:
                source.writeTo((OutputStream) store, value);
                return 0;
        }
    }

    @Override
    public boolean accepts(Object s) {
        return false;
    }

    @Override
    public Object create() {
        // Kind 20 makes a one-thread scheduled pool, other kinds a cached pool that adds threads
        // on demand; thread names follow the given format strings.
        switch (kind) {
            case 20:
                var ses = Executors.newScheduledThreadPool(
                        1,
                        ThreadFactories.threadFactory("grpc-timer-%d"));
                try {
                    // Set through reflection so cancelled tasks leave the queue at once instead of
                    // waiting out their delay; if the method is absent, the executor's default
                    // policy stays.
                    ses.getClass().getMethod("setRemoveOnCancelPolicy", boolean.class).invoke(ses, true);
                } catch (NoSuchMethodException nsme) {
                    // policy not available; keep the executor's default
                } catch (RuntimeException re) {
                    // Checked reflection exceptions are wrapped so create needs no throws clause.
                    throw re;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                // The wrapper hides the pool's setters from callers, while shutdown still reaches
                // the pool.
                return Executors.unconfigurableScheduledExecutorService(ses);
            default:
                return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-okhttp-%d"));
        }
    }

    @Override
    public boolean isEnabled(Object item) {
        // Kind 16 expects a StateNode and any other kind a StateHolder; countOf splits the same
        // way, and a mismatched item throws ClassCastException.
        switch (kind) {
            case 16:
                return ((StateNode) item).isEnabled();
            default:
                return ((StateHolder) item).isEnabled();
        }
    }

    @Override
    public int countOf(Object item) {
        switch (kind) {
            case 16:
                return ((StateNode) item).count();
            default:
                return ((StateHolder) item).count();
        }
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        // Kind 5 maps to DeveloperConsentType, 8 to ConnectionType, 6 to NumberedEnum, 7 to
        // DiagnosticTagType and any other kind to OperativeEventType. A number with no case leaves
        // dtt null and returns null, e.g. kind 8 with number 3.
        EnumLite dtt = null;
        switch (kind) {
            case 5:
                switch (number) {
                    case 0:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_CUSTOM;
                        break;
                    case 3:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_PIPL_CONSENT;
                        break;
                    case 4:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_PRIVACY_CONSENT;
                        break;
                    case 2:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_NON_BEHAVIORAL;
                        break;
                    case 5:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_GDPR_CONSENT;
                        break;
                    case 6:
                        dtt = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_USER_OVER_AGE_LIMIT;
                        break;
                }
                break;
            case 8:
                switch (number) {
                    case 0:
                        return ConnectionType.CONNECTION_TYPE_UNSPECIFIED;
                    case 1:
                        return ConnectionType.CONNECTION_TYPE_WIFI;
                    case 2:
                        return ConnectionType.CONNECTION_TYPE_CELLULAR;
                }
                break;

            case 6:
                return NumberedEnum.forNumber(number);

            case 7:
                switch (number) {
                    case 0:
                        dtt = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                }
                break;

            default:
                switch (number) {
                    case 0:
                        dtt = OperativeEventType.OPERATIVE_EVENT_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = OperativeEventType.OPERATIVE_EVENT_TYPE_SPECIFIED_BY_AD_PLAYER;
                        break;
                    case 2:
                        dtt = OperativeEventType.OPERATIVE_EVENT_TYPE_LOAD_ERROR;
                        break;
                    case 3:
                        dtt = OperativeEventType.OPERATIVE_EVENT_TYPE_SHOW_ERROR;
                }
        }
        return dtt;
    }

    /**
     * Valid indices run from 0 to size - 1, so with size 0 every index throws.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(
                    BundleUtils.concat("index: ", index, ", size: ", size)
            );
        }
    }

    /**
     * Also accepts index == size as a position after the last element: with size 3, index 3 passes
     * and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    BundleUtils.concat("index: ", index, ", size: ", size)
            );
        }
    }

    /**
     * Bounds are checked before order, so (-1, 0, 5) throws IndexOutOfBoundsException while (2, 1,
     * 5) throws IllegalArgumentException; an empty range such as (2, 2, 5) passes.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(
                    DependencyRegistry
                    .labeledBuilder("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ")
                    .append(size)
                    .toString()
            );
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(BundleUtils.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    public static int newCapacity(
            int oldCapacity,
            int minCapacity
    ) {
        // Grows by half, so 10 becomes 15; if minCapacity is 20, the request wins.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity;
        }
        // Caps the result at 2147483639 (Integer.MAX_VALUE - 8) unless minCapacity is larger,
        // which gives Integer.MAX_VALUE. Because it is written as a subtraction, the test also
        // fires when the growth overflowed int.
        if (newCapacity - 2147483639 > 0) {
            newCapacity = minCapacity > 2147483639
                    ? Integer.MAX_VALUE
                    : 2147483639;
        }
        return newCapacity;
    }

    public static PanSettings buildSettings(
            Function1 configure
    ) {
        // Unset fields keep these seeds: scale NaN, enabled true, other booleans false and
        // references null. configure runs once and its result is ignored. Setting both pan and
        // scaledPan makes the PanSettings constructor throw IllegalStateException.
        SettingsBuilder builder = new SettingsBuilder();
        builder.scale = Float.NaN;
        builder.enabled = true;
        configure.invoke(builder);
        return new PanSettings(
                builder.scale, builder.hasPan, builder.pan,
                builder.scaledPan, builder.flagE, builder.flagF,
                builder.widthOverride, builder.heightOverride, builder.enabled
        );
    }
}
