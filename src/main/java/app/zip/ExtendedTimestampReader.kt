/*
 * Callback used while walking zip extra fields. Only header id 21589 is parsed, and other ids do
 * nothing. It reads a flag byte, then one signed 4-byte little-endian seconds value per flagged
 * time, and stores each value in milliseconds in the shared refs. Multiplying by 1000L happens in
 * Long, so it cannot overflow.
 */
package app.zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

class ExtendedTimestampReader(
    private val source: BufferedSource,
    private val modifiedTime: Ref.ObjectRef<Long?>,
    private val accessTime: Ref.ObjectRef<Long?>,
    private val createTime: Ref.ObjectRef<Long?>
) : Function2<Int, Long, Unit> {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 21589) {
            if (dataSize < 1L) throw IOException("bad zip: extended timestamp extra too short")
            // flag bits: 1 = modified time, 2 = access time, 4 = create time
            val flags = source.readByte().toInt()
            val hasModified = (flags and 1) == 1
            val hasAccess = (flags and 2) == 2
            val hasCreate = (flags and 4) == 4
            // The needed size is the flag byte plus 4 bytes per present time. For example, flags 5
            // (modified and create) need 1+4+4 = 9 bytes, so a dataSize of 8 throws.
            var requiredSize = if (hasModified) 5L else 1L
            if (hasAccess) requiredSize += 4L
            if (dataSize < (if (hasCreate) requiredSize + 4L else requiredSize)) throw IOException("bad zip: extended timestamp extra too short")
            if (hasModified) modifiedTime.element = source.readIntLe() * 1000L
            if (hasAccess) accessTime.element = source.readIntLe() * 1000L
            if (hasCreate) createTime.element = source.readIntLe() * 1000L
        }
    }
}
