// Stand-in for the AdColony SDK's database read (internal com.adcolony.sdk, not served): runs each read of the query
// and files its rows in the snapshot under the read's key, then opens the latch.
package queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import adcolony.internal.ColumnDef;
import adcolony.internal.DbQuery;
import adcolony.internal.SessionSnapshot;
import adcolony.internal.TableData;
import adcolony.internal.TableGroup;

public class QueryRunnable implements Runnable {
    private final DbQuery query;
    private final SQLiteDatabase db;
    private final SessionSnapshot snapshot;
    private final CountDownLatch latch;

    public QueryRunnable(DbQuery query, SQLiteDatabase db, SessionSnapshot snapshot, CountDownLatch latch) {
        this.query = query;
        this.db = db;
        this.snapshot = snapshot;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            for (Map.Entry<String, List<DbQuery.Read>> entry : query.reads.entrySet()) {
                ArrayList<TableGroup> groups = new ArrayList<>();
                for (DbQuery.Read read : entry.getValue()) {
                    groups.add(new TableGroup(read.name, readTable(read)));
                }
                snapshot.tableGroups.put(entry.getKey(), groups);
            }
        } finally {
            latch.countDown();
        }
    }

    private TableData readTable(DbQuery.Read read) {
        TableData table = new TableData();
        try (Cursor cursor = db.rawQuery(read.sql, read.args)) {
            boolean first = true;
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    int type = cursor.getType(i);
                    if (first) {
                        table.columns.add(new ColumnDef(name, type));
                    }
                    switch (type) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            values.put(name, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values.put(name, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            values.putNull(name);
                            break;
                        default:
                            values.put(name, cursor.getString(i));
                            break;
                    }
                }
                first = false;
                table.rows.add(values);
            }
        }
        return table;
    }
}
