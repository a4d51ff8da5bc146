/*
 * Another kind-switched bundle of callbacks: kind picks how readInto takes bytes from a
 * ReadableBuffer, how convert and findValueByNumber turn numbers into enum constants, and what
 * toString returns. Some members ignore kind: shutdownExecutor always shuts down an
 * ExecutorService, accepts always returns true, and create always makes a new cached thread pool.
 */
package grpc.config;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.ListAdapter.Converter;

import filter.ObjectFilter;

import proto.AdFormat;
import proto.DeveloperConsentChoice;
import proto.DiagnosticTagType;
import proto.NumberedEnum;
import proto.OperativeEventErrorType;
import proto.Platform;

import transport.ReadOperation;
import transport.ReadableBuffer;
import transport.SharedResource;
import transport.ThreadFactories;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MultiKindValue
    implements EnumLiteMap, Converter, ReadOperation, SharedResource, ObjectFilter
{

    /**
     * Set at construction and read on each call by readInto, convert, findValueByNumber and
     * toString.
     */
    public int kind;

    public MultiKindValue(int kind)
    {
        this.kind = kind;
    }

    /**
     * Keeps _kind only when it is 1, 2, 3, 6, 8, 9, 13 to 15 or 24 to 29, and stores 0 otherwise;
     * ignored is not read. (5, 0) gives kind 0 and (14, 0) gives kind 14. None of these values is
     * named by this class's switches, so such instances take the default branches.
     */
    public MultiKindValue(int _kind, int ignored)
    {
        this(
                _kind == 1
                        || _kind == 2
                        || _kind == 3
                        || _kind == 6
                        || _kind == 8
                        || _kind == 9
                        || (13 <= _kind && _kind <= 15)
                        || (24 <= _kind && _kind <= 29)
                ? _kind
                : 0);
    }

    @Override
    public void shutdownExecutor(Object object)
    {
        ((ExecutorService) (Executor) object).shutdown();
    }

    @Override
    public int readInto(
            ReadableBuffer source,
            int value,
            Object store,
            int unused_)
    {
        // Kind 18 returns one byte as 0 to 255 and needs a null store to pass the Void cast; other
        // kinds copy value bytes into store, a ByteBuffer, and return 0.
        switch (kind) {
            case 18:
                Void ignoredStore = (Void) store;
                return source.readUnsignedByte();
            default:
                ByteBuffer byteBuffer = (ByteBuffer) store;
                int _oldLim = byteBuffer.limit();
                // Narrowing the limit to position + value stops readFrom after value bytes, and
                // the old limit is restored afterwards. With position 4, limit 100 and value 10
                // the window is 4 to 14. position + value past capacity makes limit() throw
                // IllegalArgumentException.
                byteBuffer.limit(byteBuffer.position() + value);
                source.readFrom(byteBuffer);
                byteBuffer.limit(_oldLim);
                return 0;
        }
    }

    @Override
    public boolean accepts(Object s)
    {
        return true;
    }

    @Override
    public Object convert(Object i)
    {
        // Never returns null: unmatched numbers become the type's UNRECOGNIZED constant, so 5
        // under kind 7 gives DiagnosticTagType.UNRECOGNIZED. Under kind 7 a null input throws
        // NullPointerException when the switch unboxes it.
        switch (kind) {
            case 7:
                Integer n = (Integer) i;
                DiagnosticTagType dtt2;
                switch (n) {
                    case 0:
                        dtt2 = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt2 = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                        break;
                    default:
                        dtt2 = null;
                }
                return dtt2 == null ? DiagnosticTagType.UNRECOGNIZED : dtt2;
            default:
                i = NumberedEnum.forNumber((Integer) i);
                return i == null ? NumberedEnum.UNRECOGNIZED : i;
        }
    }

    @Override
    public Object create() {
        // Each call builds a new pool that the caller must later pass to shutdownExecutor.
        return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-default-executor-%d"));
    }

    @Override
    public EnumLite findValueByNumber(int _n)
    {
        // Kind 4 maps to Platform, 5 to DeveloperConsentChoice, 10 to AdFormat and any other kind
        // to OperativeEventErrorType; unlike convert, an unmatched number returns null, e.g. kind
        // 4 with 3.
        EnumLite dtt = null;
        switch (kind)
        {
            case 4:
                switch (_n) {
                    case 0:
                        dtt = Platform.PLATFORM_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = Platform.PLATFORM_ANDROID;
                        break;
                    case 2:
                        dtt = Platform.PLATFORM_IOS;
                        break;
                }
                break;
            case 5:
                switch (_n) {
                    case 0:
                        dtt = DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_TRUE;
                        break;
                    case 2:
                        dtt = DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_FALSE;
                        break;
                }
                break;
            case 10:
                switch (_n) {
                    case 0:
                        dtt = AdFormat.AD_FORMAT_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = AdFormat.AD_FORMAT_INTERSTITIAL;
                        break;
                    case 2:
                        dtt = AdFormat.AD_FORMAT_REWARDED;
                        break;
                    case 3:
                        dtt = AdFormat.AD_FORMAT_BANNER;
                        break;
                }
                break;
            default:
                switch (_n) {
                    case 0:
                        dtt = OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        dtt = OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT;
                        break;
                }
        }
        return dtt;
    }

    @Override
    public String toString() {
        var k = kind;
        // Any other kind uses Object.toString, the class name plus the hash code.
        switch (k) {
            case 16:
                return "service config is unused";
            case 20:
                return "grpc-default-executor";
            default:
                return super.toString();
       }
    }
}
