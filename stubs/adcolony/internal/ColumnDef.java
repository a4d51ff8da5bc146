// Stand-in for the AdColony SDK's database column (internal com.adcolony.sdk, not served): its name and its type as a
// Cursor field type (3 is text).
package adcolony.internal;

public class ColumnDef {
    public final String name;
    public final int type;

    public ColumnDef(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
