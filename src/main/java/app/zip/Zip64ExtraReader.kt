/*
 * Callback used while walking zip extra fields. It handles only header id 1, accepts it once per
 * walk through the shared seen flag, and requires dataSize to be at least extraSize. Ref values
 * equal to 4294967295 are replaced by 8-byte little-endian longs, read in the fixed order size,
 * compressed size, header offset.
 */
package app.zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

class Zip64ExtraReader(
    private val seen: Ref.BooleanRef,
    private val extraSize: Long,
    private val size: Ref.LongRef,
    private val source: BufferedSource,
    private val compressedSize: Ref.LongRef,
    private val headerOffset: Ref.LongRef
) : Function2<Int, Long, Unit> {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 1) {
            if (seen.element) throw IOException("bad zip: zip64 extra repeated")
            seen.element = true
            if (dataSize < extraSize) throw IOException("bad zip: zip64 extra too short")
            // 0xFFFFFFFF marks a value whose real content is stored in this extra field
            val maxValue = 4294967295L
            size.element = if (size.element == maxValue) source.readLongLe() else size.element
            compressedSize.element = if (compressedSize.element == maxValue) source.readLongLe() else 0L
            headerOffset.element = if (headerOffset.element == maxValue) source.readLongLe() else 0L
        }
    }
}
