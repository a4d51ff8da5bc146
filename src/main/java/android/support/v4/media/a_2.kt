/*
 * Rebuilds parcelled objects of 30 different types through one Parcelable.Creator, using the index
 * a to pick the type. createFromParcel and newArray switch on the same index, so a given creator
 * always pairs one element type with one array type, and the two mappings must be edited together.
 * Indices 0 to 28 each name a type, and any other value falls to ChapterTocFrame. Most branches
 * hand the Parcel to that type's own Parcel constructor. A few read primitive fields directly, and
 * branch 1 converts a framework MediaDescription into a MediaDescriptionCompat.
 */
package android.support.v4.media

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.ParcelableSnapshotMutableDoubleState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.CreationTime
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.XmpData
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import runtime.DoubleStateRecord
import kotlin.jvm.internal.m_2

// Shared creator; the index picks which parcelable type is built.
class a_2(@JvmField val a: Int) : Parcelable.Creator<Any?> {

    /**
     * Reads from source at its current position. Branches that read fields themselves must read
     * them in the same order and with the same types as the matching writer, or every later field
     * is misread.
     */
    override fun createFromParcel(source: Parcel): Any? {
        return when (a) {
            0 -> `MediaBrowserCompat$MediaItem`(source)

            1 -> {
                // Branch 1 returns null when the framework creator yields no description.
                // Otherwise it copies each field into a d_2 builder and then builds the compat
                // object from that builder.
                val description = MediaDescription.CREATOR.createFromParcel(source)
                if (description != null) {
                    val builder = d_2()
                    builder.a = b_2.g(description)
                    builder.b = b_2.i(description)
                    builder.c = b_2.h(description)
                    builder.d = b_2.c(description)
                    builder.e = b_2.e(description)
                    builder.f = b_2.f(description)

                    var extras = b_2.d(description)
                    if (extras != null) {
                        // The extras need this class loader to resolve parcelables inside them.
                        // Reading isEmpty makes the bundle unparcel its contents now. A
                        // BadParcelableException then discards the extras instead of failing on a
                        // later access.
                        extras.classLoader = m_2::class.java.classLoader
                        try {
                            extras.isEmpty
                        } catch (e: BadParcelableException) {
                            extras = null
                        }
                    }
                    val mediaUri = extras?.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    if (mediaUri != null) {
                        // Extras holding only the media URI and the null flag stand for no extras.
                        val isNullExtra = extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                                extras.size() == 2
                        // Example: extras {MEDIA_URI, NULL_BUNDLE_FLAG} has size 2 and becomes
                        // null, while {MEDIA_URI, "k"} keeps only "k" after the two marker keys
                        // are removed.
                        if (!isNullExtra) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        } else {
                            extras = null
                        }
                    }
                    builder.h = extras
                    if (mediaUri != null) {
                        builder.g = mediaUri
                    } else {
                        // When the extras carry no URI, the URI comes from c_2.a applied to the
                        // description.
                        builder.g = c_2.a(description)
                    }

                    // The builder's fields are read back with casts to the constructor's parameter
                    // types. A field of another type would throw ClassCastException here.
                    val mediaId = builder.a as String?
                    val title = builder.b as CharSequence?
                    val subtitle = builder.c as CharSequence?
                    val desc = builder.d as CharSequence?
                    val bitmap = builder.e as Bitmap?
                    val iconUri = builder.f as Uri?
                    val extras2 = builder.h as Bundle?
                    val uri = builder.g as Uri?
                    val result = MediaDescriptionCompat(mediaId, title, subtitle, desc, bitmap, iconUri, extras2, uri)
                    // The framework MediaDescription this object was built from is kept on the
                    // result in field i.
                    result.i = description
                    result
                } else {
                    null
                }
            }

            2 -> MediaMetadataCompat(source)

            3 -> {
                // The style int is read before the float value, so the writer must write them in
                // that order.
                val ratingStyle = source.readInt()
                val rating = source.readFloat()
                RatingCompat(ratingStyle, rating)
            }

            4 -> ResultReceiver(source)

            5 -> ActivityResult(source)

            6 -> {
                // The IntentSender must be present, because the cast to a non-null type throws on
                // null. The fill-in Intent may be null. Then two ints follow: the flags mask
                // first, then the flag values.
                val intentSender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader) as IntentSender
                val fillInIntent = source.readParcelable<Intent>(Intent::class.java.classLoader) as Intent?
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
            }

            7 -> {
                // The double state is built empty and then given a record holding the read value.
                // The float, int and long branches pass their value straight to the constructor
                // instead.
                val initial = source.readDouble()
                val state = ParcelableSnapshotMutableDoubleState()
                state.record = DoubleStateRecord(initial)
                state
            }

            8 -> {
                val initial = source.readFloat()
                ParcelableSnapshotMutableFloatState(initial)
            }

            9 -> {
                val initial = source.readInt()
                ParcelableSnapshotMutableIntState(initial)
            }

            10 -> {
                val initial = source.readLong()
                ParcelableSnapshotMutableLongState(initial)
            }

            11 -> DrmInitData(source)

            12 -> Metadata(source)

            13 -> StreamKey(source)

            14 -> CreationTime(source)

            15 -> MdtaMetadataEntry(source)

            16 -> Mp4LocationData(source)

            17 -> XmpData(source)

            18 -> DownloadRequest(source)

            19 -> {
                // One int is read and passed as the only Requirements constructor argument.
                val minimumApiLevel = source.readInt()
                Requirements(minimumApiLevel)
            }

            20 -> {
                // The id string is read before the version int, but the constructor takes version
                // first. A null string throws NullPointerException.
                val id = source.readString()!!
                val version = source.readInt()
                AppInfoTable(version, id)
            }

            21 -> EventMessage(source)

            22 -> PictureFrame(source)

            23 -> VorbisComment(source)

            24 -> IcyHeaders(source)

            25 -> IcyInfo(source)

            26 -> ApicFrame(source)

            27 -> BinaryFrame(source)

            28 -> ChapterFrame(source)

            else -> ChapterTocFrame(source)
        }
    }

    /**
     * Returns an all-null array whose element type follows the same index mapping as
     * createFromParcel. The typed array is then cast unchecked to Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return (when (a) {
            0 -> arrayOfNulls<`MediaBrowserCompat$MediaItem`>(size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size)
            3 -> arrayOfNulls<RatingCompat>(size)
            4 -> arrayOfNulls<ResultReceiver>(size)
            5 -> arrayOfNulls<ActivityResult>(size)
            6 -> arrayOfNulls<IntentSenderRequest>(size)
            7 -> arrayOfNulls<ParcelableSnapshotMutableDoubleState>(size)
            8 -> arrayOfNulls<ParcelableSnapshotMutableFloatState>(size)
            9 -> arrayOfNulls<ParcelableSnapshotMutableIntState>(size)
            10 -> arrayOfNulls<ParcelableSnapshotMutableLongState>(size)
            11 -> arrayOfNulls<DrmInitData>(size)
            12 -> arrayOfNulls<Metadata>(size)
            13 -> arrayOfNulls<StreamKey>(size)
            14 -> arrayOfNulls<CreationTime>(size)
            15 -> arrayOfNulls<MdtaMetadataEntry>(size)
            16 -> arrayOfNulls<Mp4LocationData>(size)
            17 -> arrayOfNulls<XmpData>(size)
            18 -> arrayOfNulls<DownloadRequest>(size)
            19 -> arrayOfNulls<Requirements>(size)
            20 -> arrayOfNulls<AppInfoTable>(size)
            21 -> arrayOfNulls<EventMessage>(size)
            22 -> arrayOfNulls<PictureFrame>(size)
            23 -> arrayOfNulls<VorbisComment>(size)
            24 -> arrayOfNulls<IcyHeaders>(size)
            25 -> arrayOfNulls<IcyInfo>(size)
            26 -> arrayOfNulls<ApicFrame>(size)
            27 -> arrayOfNulls<BinaryFrame>(size)
            28 -> arrayOfNulls<ChapterFrame>(size)
            else -> arrayOfNulls<ChapterTocFrame>(size)
        }) as Array<Any?>
    }
}
