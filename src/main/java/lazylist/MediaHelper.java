/*
 * Holds one untyped payload and one int count, and each method reads the pair its own way: a
 * growable long array with its length, a bitmap format with a quality, a lazily filled codec array
 * with a codec-list kind, a runnable with a reference count, or a scratch buffer with a running
 * byte total. The kind constructor, which create uses with 13, picks the payload that fits a given
 * set of methods, and a method whose cast does not match the payload throws ClassCastException.
 * Two static methods stand apart: one creates a set of SQLite tables and indexes, and the other
 * reads the live schema back and compares it table by table with the expected layout.
 */
package lazylist;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import compose.applier.FileManager;
import compose.applier.DependencyRegistry;

import resource.WebModule;

public final class MediaHelper
        implements mediacodec.CodecSelector, transcode.ImageTransformation, accessibility.ViewCallback, policy.DecoderPolicy {

    /**
     * Left null by the no-argument constructor and by kind 14. getCodecCount and getCodecInfoAt
     * fill it when it is null, decrementAndRun skips a null value, and the other methods cast it
     * directly.
     */
    public Object payload;

    /**
     * Serves as the element count of the long array, the bytes consumed by readEbmlVarInt, or the
     * reference count for decrementAndRun. In other uses it is a plain argument, such as the JPEG
     * quality 100 or the codec-list kind.
     */
    public int count;

    public MediaHelper() {}

    public MediaHelper(int kind) {
        initByKind(kind);
    }

    public MediaHelper(Object payload, int count) {
        initWith(payload, count);
    }

    /**
     * Rejects a null node before storing it as the payload together with count.
     */
    public MediaHelper(layout.LayoutNode node, int count) {
        checks.Intrinsics.checkNotNullParameter(node, "node");
        payload = node;
        this.count = count;
    }

    /**
     * Kind 13 sets the payload to CompressionLevel.DEFAULT, which is what toRecord expects.
     */
    public static MediaHelper create() {
        return new MediaHelper(13);
    }

    /**
     * Every table and index is created with IF NOT EXISTS, so running this on a database that
     * already has them leaves those unchanged. Dependency is created before the WorkSpec table it
     * references; SQLite accepts a foreign key to a table that does not exist yet and checks it
     * only when rows change. With foreign keys enabled on the connection, deleting or updating a
     * WorkSpec id cascades to each table that holds work_spec_id.
     */
    public static void createWorkSpecTables(sqlite.DatabaseConnection db){
        db.execute("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // The columns without NOT NULL here are the same ones validateSchema declares with a false
        // flag, so any column change has to be made in both methods or validation fails.
        db.execute("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execute("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execute("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execute("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execute("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // INSERT OR REPLACE keeps a single row for id 42 and overwrites the stored hash if that
        // row already exists.
        db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * For each table, builds the expected columns, foreign keys and indexes, reads the actual
     * layout with TableInfo.read and compares the two with equals. Tables are checked in a fixed
     * order, and the first mismatch returns at once with false and a message holding both layouts,
     * so later tables are not read. It returns true with a null message only when all seven tables
     * match.
     */
    public static FileManager validateSchema(sqlite.DatabaseConnection _connection){
        final HashMap<String, schema.ColumnInfo> _columnsDependency = new HashMap<>(2);
        // The first argument follows each column's place in the table's PRIMARY KEY: work_spec_id
        // is 1 and prerequisite_id is 2, matching PRIMARY KEY(work_spec_id, prerequisite_id), and
        // columns outside the key get 0. The true flag matches NOT NULL.
        _columnsDependency.put("work_spec_id", new schema.ColumnInfo(1,"work_spec_id","TEXT",null,true,1));
        _columnsDependency.put("prerequisite_id", new schema.ColumnInfo(2,"prerequisite_id","TEXT",null,true,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysDependency = new HashSet<>(2);
        _foreignKeysDependency.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("work_spec_id"),Arrays.asList("id")));
        _foreignKeysDependency.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("prerequisite_id"),Arrays.asList("id")));
        final HashSet<schema.IndexInfo> _indicesDependency = new HashSet<>(2);
        _indicesDependency.add(new schema.IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"),false));
        _indicesDependency.add(new schema.IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"),false));
        final schema.TableInfo _infoDependency = new schema.TableInfo("Dependency",_columnsDependency,_foreignKeysDependency,_indicesDependency);
        final schema.TableInfo _existingDependency = schema.TableInfo.read(_connection, "Dependency");
        // Any difference in the columns, foreign keys, indexes or name given to the constructor
        // makes equals false.
        if (! _infoDependency.equals(_existingDependency)) {
            return new FileManager(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency, 3);
        }
        // The capacity 25 equals the number of WorkSpec columns and only sizes the map; the map
        // still grows if columns are added.
        final HashMap<String, schema.ColumnInfo> _columnsWorkSpec = new HashMap<>(25);
        _columnsWorkSpec.put("id", new schema.ColumnInfo(1,"id","TEXT",null,true,1));
        _columnsWorkSpec.put("state", new schema.ColumnInfo(0,"state","INTEGER",null,true,1));
        _columnsWorkSpec.put("worker_class_name", new schema.ColumnInfo(0,"worker_class_name","TEXT",null,true,1));
        _columnsWorkSpec.put("input_merger_class_name", new schema.ColumnInfo(0,"input_merger_class_name","TEXT",null,false,1));
        _columnsWorkSpec.put("input", new schema.ColumnInfo(0,"input","BLOB",null,true,1));
        _columnsWorkSpec.put("output", new schema.ColumnInfo(0,"output","BLOB",null,true,1));
        _columnsWorkSpec.put("initial_delay", new schema.ColumnInfo(0,"initial_delay","INTEGER",null,true,1));
        _columnsWorkSpec.put("interval_duration", new schema.ColumnInfo(0,"interval_duration","INTEGER",null,true,1));
        _columnsWorkSpec.put("flex_duration", new schema.ColumnInfo(0,"flex_duration","INTEGER",null,true,1));
        _columnsWorkSpec.put("run_attempt_count", new schema.ColumnInfo(0,"run_attempt_count","INTEGER",null,true,1));
        _columnsWorkSpec.put("backoff_policy", new schema.ColumnInfo(0,"backoff_policy","INTEGER",null,true,1));
        _columnsWorkSpec.put("backoff_delay_duration", new schema.ColumnInfo(0,"backoff_delay_duration","INTEGER",null,true,1));
        _columnsWorkSpec.put("period_start_time", new schema.ColumnInfo(0,"period_start_time","INTEGER",null,true,1));
        _columnsWorkSpec.put("minimum_retention_duration", new schema.ColumnInfo(0,"minimum_retention_duration","INTEGER",null,true,1));
        _columnsWorkSpec.put("schedule_requested_at", new schema.ColumnInfo(0,"schedule_requested_at","INTEGER",null,true,1));
        _columnsWorkSpec.put("run_in_foreground", new schema.ColumnInfo(0,"run_in_foreground","INTEGER",null,true,1));
        _columnsWorkSpec.put("out_of_quota_policy", new schema.ColumnInfo(0,"out_of_quota_policy","INTEGER",null,true,1));
        _columnsWorkSpec.put("required_network_type", new schema.ColumnInfo(0,"required_network_type","INTEGER",null,false,1));
        _columnsWorkSpec.put("requires_charging", new schema.ColumnInfo(0,"requires_charging","INTEGER",null,true,1));
        _columnsWorkSpec.put("requires_device_idle", new schema.ColumnInfo(0,"requires_device_idle","INTEGER",null,true,1));
        _columnsWorkSpec.put("requires_battery_not_low", new schema.ColumnInfo(0,"requires_battery_not_low","INTEGER",null,true,1));
        _columnsWorkSpec.put("requires_storage_not_low", new schema.ColumnInfo(0,"requires_storage_not_low","INTEGER",null,true,1));
        _columnsWorkSpec.put("trigger_content_update_delay", new schema.ColumnInfo(0,"trigger_content_update_delay","INTEGER",null,true,1));
        _columnsWorkSpec.put("trigger_max_content_delay", new schema.ColumnInfo(0,"trigger_max_content_delay","INTEGER",null,true,1));
        _columnsWorkSpec.put("content_uri_triggers", new schema.ColumnInfo(0,"content_uri_triggers","BLOB",null,false,1));
        // WorkSpec has no foreign keys, so an empty set is expected and any key found in the
        // database fails the check.
        final HashSet<schema.ForeignKeyInfo> _foreignKeysWorkSpec = new HashSet<>(0);
        final HashSet<schema.IndexInfo> _indicesWorkSpec = new HashSet<>(2);
        _indicesWorkSpec.add(new schema.IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"),false));
        _indicesWorkSpec.add(new schema.IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"),false));
        final schema.TableInfo _infoWorkSpec = new schema.TableInfo("WorkSpec",_columnsWorkSpec,_foreignKeysWorkSpec,_indicesWorkSpec);
        final schema.TableInfo _existingWorkSpec = schema.TableInfo.read(_connection, "WorkSpec");
        if (! _infoWorkSpec.equals(_existingWorkSpec)) {
            return new FileManager(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec, 3);
        }
        final HashMap<String, schema.ColumnInfo> _columnsWorkTag = new HashMap<>(2);
        _columnsWorkTag.put("tag", new schema.ColumnInfo(1,"tag","TEXT",null,true,1));
        _columnsWorkTag.put("work_spec_id", new schema.ColumnInfo(2,"work_spec_id","TEXT",null,true,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysWorkTag = new HashSet<>(1);
        _foreignKeysWorkTag.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("work_spec_id"),Arrays.asList("id")));
        final HashSet<schema.IndexInfo> _indicesWorkTag = new HashSet<>(1);
        _indicesWorkTag.add(new schema.IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"),false));
        final schema.TableInfo _infoWorkTag = new schema.TableInfo("WorkTag",_columnsWorkTag,_foreignKeysWorkTag,_indicesWorkTag);
        final schema.TableInfo _existingWorkTag = schema.TableInfo.read(_connection, "WorkTag");
        if (! _infoWorkTag.equals(_existingWorkTag)) {
            return new FileManager(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag, 3);
        }
        final HashMap<String, schema.ColumnInfo> _columnsSystemIdInfo = new HashMap<>(2);
        _columnsSystemIdInfo.put("work_spec_id", new schema.ColumnInfo(1,"work_spec_id","TEXT",null,true,1));
        _columnsSystemIdInfo.put("system_id", new schema.ColumnInfo(0,"system_id","INTEGER",null,true,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysSystemIdInfo = new HashSet<>(1);
        _foreignKeysSystemIdInfo.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("work_spec_id"),Arrays.asList("id")));
        // SystemIdInfo declares no indexes, and neither does WorkProgress below, so an index found
        // on either table fails the comparison.
        final HashSet<schema.IndexInfo> _indicesSystemIdInfo = new HashSet<>(0);
        final schema.TableInfo _infoSystemIdInfo = new schema.TableInfo("SystemIdInfo",_columnsSystemIdInfo,_foreignKeysSystemIdInfo,_indicesSystemIdInfo);
        final schema.TableInfo _existingSystemIdInfo = schema.TableInfo.read(_connection, "SystemIdInfo");
        if (! _infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new FileManager(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo, 3);
        }
        final HashMap<String, schema.ColumnInfo> _columnsWorkName = new HashMap<>(2);
        _columnsWorkName.put("name", new schema.ColumnInfo(1,"name","TEXT",null,true,1));
        _columnsWorkName.put("work_spec_id", new schema.ColumnInfo(2,"work_spec_id","TEXT",null,true,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysWorkName = new HashSet<>(1);
        _foreignKeysWorkName.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("work_spec_id"),Arrays.asList("id")));
        final HashSet<schema.IndexInfo> _indicesWorkName = new HashSet<>(1);
        _indicesWorkName.add(new schema.IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"),false));
        final schema.TableInfo _infoWorkName = new schema.TableInfo("WorkName",_columnsWorkName,_foreignKeysWorkName,_indicesWorkName);
        final schema.TableInfo _existingWorkName = schema.TableInfo.read(_connection, "WorkName");
        if (! _infoWorkName.equals(_existingWorkName)) {
            return new FileManager(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName, 3);
        }
        final HashMap<String, schema.ColumnInfo> _columnsWorkProgress = new HashMap<>(2);
        _columnsWorkProgress.put("work_spec_id", new schema.ColumnInfo(1,"work_spec_id","TEXT",null,true,1));
        _columnsWorkProgress.put("progress", new schema.ColumnInfo(0,"progress","BLOB",null,true,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysWorkProgress = new HashSet<>(1);
        _foreignKeysWorkProgress.add(new schema.ForeignKeyInfo("WorkSpec","CASCADE","CASCADE", Arrays.asList("work_spec_id"),Arrays.asList("id")));
        final HashSet<schema.IndexInfo> _indicesWorkProgress = new HashSet<>(0);
        final schema.TableInfo _infoWorkProgress = new schema.TableInfo("WorkProgress",_columnsWorkProgress,_foreignKeysWorkProgress,_indicesWorkProgress);
        final schema.TableInfo _existingWorkProgress = schema.TableInfo.read(_connection, "WorkProgress");
        if (! _infoWorkProgress.equals(_existingWorkProgress)) {
            return new FileManager(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress, 3);
        }
        final HashMap<String, schema.ColumnInfo> _columnsPreference = new HashMap<>(2);
        _columnsPreference.put("key", new schema.ColumnInfo(1,"key","TEXT",null,true,1));
        _columnsPreference.put("long_value", new schema.ColumnInfo(0,"long_value","INTEGER",null,false,1));
        final HashSet<schema.ForeignKeyInfo> _foreignKeysPreference = new HashSet<>(0);
        final HashSet<schema.IndexInfo> _indicesPreference = new HashSet<>(0);
        final schema.TableInfo _infoPreference = new schema.TableInfo("Preference",_columnsPreference,_foreignKeysPreference,_indicesPreference);
        final schema.TableInfo _existingPreference = schema.TableInfo.read(_connection, "Preference");
        if (! _infoPreference.equals(_existingPreference)) {
            return new FileManager(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference, 3);
        }
        // Reached only when every table has matched.
        return new FileManager(true, null, 3);
    }

    /**
     * The result comes from the capabilities object alone; the mime type does not affect it.
     */
    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        boolean featureSupported = codecCapabilities.isFeatureSupported(feature);
        return featureSupported;
    }

    /**
     * Appends to the long array and doubles its length when it is full. For example, with count 32
     * and length 32, the array is copied to length 64, the value lands at index 32 and count
     * becomes 33. The payload must be a long array, which initByKind creates with 32 slots for
     * kinds it does not list.
     */
    public final void appendLong(long value) {
        Object payload = this.payload;
        if (count == ((long[])payload).length) {
            this.payload = Arrays.copyOf((long[])payload, count * 2);
        }
        ((long[])this.payload)[count++] = value;
    }

    /**
     * Pairs count with the payload cast to CompressionLevel.
     */
    public final compression.RecordHolder toRecord() {
        return new compression.RecordHolder(count, (compression.CompressionLevel) payload);
    }

    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        boolean featureRequired = codecCapabilities.isFeatureRequired(feature);
        return featureRequired;
    }

    /**
     * Compresses using the payload as the format and count as the quality, so kind 8 produces a
     * JPEG at quality 100.
     */
    @Override
    public final WebModule compressBitmap(WebModule webModuleByteBuffer, loadoptions.TransformOptions options) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((Bitmap)webModuleByteBuffer.get()).compress((Bitmap.CompressFormat) payload, count, outputStream);
        // Release happens only after compress has written the encoded bytes into the stream, and
        // toByteArray returns a copy of those bytes.
        webModuleByteBuffer.release();
        return new bytes.ByteArrayResource(outputStream.toByteArray());
    }

    /**
     * Fills the codec array on first use from a MediaCodecList built with count as its kind, then
     * reuses it. getCodecInfoAt shares the same cache, so either method may be called first.
     */
    @Override
    public final int getCodecCount() {
        MediaCodecInfo[] mediaCodecInfoArr = (MediaCodecInfo[]) payload;
        if (mediaCodecInfoArr == null) {
            payload = new MediaCodecList(count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload).length;
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        MediaCodecInfo[] mediaCodecInfoArr = (MediaCodecInfo[]) payload;
        if (mediaCodecInfoArr == null) {
            payload = new MediaCodecList(count).getCodecInfos();
        }
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return ((MediaCodecInfo[]) payload)[index];
    }

    /**
     * Passes count to B on the payload, cast to BottomSheetBehavior, and returns true in every
     * case.
     */
    @Override
    public final boolean applySheetState(View view) {
        ((BottomSheetBehavior)payload).B(count);
        return true;
    }

    @Override
    public final boolean secureDecodersExplicit() {
        return true;
    }

    /**
     * Synchronized like decrementAndRun, so both change count under the same lock; appendLong and
     * readEbmlVarInt also change count, but without the lock.
     */
    public final synchronized void increment() {
        ++count;
    }

    /**
     * Bounds are checked against count, not the array length. After three appends, index 5 fails
     * even though the array has 32 slots.
     */
    public final long getLong(int index) {
        if (index >= 0 && index < count) {
            return ((long[])payload)[index];
        }
        throw new IndexOutOfBoundsException(DependencyRegistry.messageOf("Invalid index ", index, ", size is ").append(count).toString());
    }

    /**
     * Runs the payload each time the decrement leaves count at zero or below. Starting from 2, the
     * first call leaves 1 and does nothing, the second leaves 0 and runs it, and a third would run
     * it again at -1. The runnable executes while the lock is held, and a null payload is skipped.
     */
    public final synchronized void decrementAndRun() {
        if (--count <= 0 && ((Runnable)payload) != null) {
            ((Runnable)payload).run();
        }
    }

    /**
     * Maps kinds to payloads: 5 gives a scratch buffer built with 8 for readEbmlVarInt, 8 gives
     * JPEG with count 100 for compressBitmap, 10 stores q_2.SUCCESS, and 13 stores
     * CompressionLevel.DEFAULT. Kind 14 only sets count to 0 and leaves the payload null, and any
     * other kind gives a 32-slot long array with count still 0.
     */
    private void initByKind(int kind) {
        if (kind != 5){
            if (kind != 8){
                if (kind != 10){
                    if (kind != 13){
                        if (kind != 14){
                            payload = new long[32];
                        } else {
                            count = 0;
                        }
                    } else {
                        payload = compression.CompressionLevel.DEFAULT;
                    }
                } else {
                    payload = com.facebook.appevents.q_2.SUCCESS;
                }
            } else {
                initWith(Bitmap.CompressFormat.JPEG, 100);
            }
        } else {
            payload = new buffer.ScratchBuffer(8);
        }
    }

    /**
     * Shared by the kind-8 path and the two-argument constructor.
     */
    private void initWith(Object o, int i) {
        payload = o;
        this.count = i;
    }

    /**
     * Peeks a variable-length unsigned integer whose length is given by the leading zero bits of
     * its first byte; returns Long.MIN_VALUE when the first byte is zero.
     */
    public final long readEbmlVarInt(extractor.PeekableInput input) throws
            errors.ParseFailure, errors.ReadFailure, errors.EndFailure,
            errors.SeekFailure, errors.StateFailure, errors.TrackFailure,
            EOFException, InterruptedIOException {
        // Peeks only the first byte, because its leading zero bits decide how many more bytes
        // follow.
        input.peekFully(((buffer.ScratchBuffer) payload).data, 0, 1, false);
        int b0 = ((buffer.ScratchBuffer) payload).data[0] & 0xFF;
        if (b0 == 0) {
            return Long.MIN_VALUE;
        }
        // Finds the highest set bit. For 0x41 the loop runs once, leaving mask 0x40 and one extra
        // byte; for 0x81 it does not run, so no byte follows. The loop ends because a zero first
        // byte was rejected above.
        int mask = 0x80;
        int extraBytes = 0;
        while ((b0 & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit and keeps the remaining bits as the top of the value: 0x41 becomes
        // 1 and 0x81 becomes 1.
        long value = b0 & ~mask;

        // Fills data from index 1. The longest case, first byte 0x01, needs 7 more bytes, so data
        // must hold 8, the size passed for kind 5.
        input.peekFully(((buffer.ScratchBuffer) payload).data, 1, extraBytes, false);
        // Shifts each byte in below the value so far: 0x41 followed by 0x05 gives (1 << 8) | 5 =
        // 261.
        for (int i = 0; i < extraBytes; i++) {
            value = (value << 8) | (((buffer.ScratchBuffer) payload).data[i + 1] & 0xFF);
        }

        // Adds this field's full length to count, which keeps growing across calls until reset;
        // the 0x41 0x05 example adds 2. The zero-byte return above leaves count unchanged.
        count += 1 + extraBytes;
        return value;
    }

}
