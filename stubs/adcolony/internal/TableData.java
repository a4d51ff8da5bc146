// Stand-in for the AdColony SDK's table read from its database (internal com.adcolony.sdk, not served): the columns and
// one ContentValues per row.
package adcolony.internal;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class TableData {
    public final List<ColumnDef> columns = new ArrayList<>();
    public final List<ContentValues> rows = new ArrayList<>();

    public String columnName(int index) {
        return columns.get(index).name;
    }
}
