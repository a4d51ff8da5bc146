// Stand-in for the AdColony SDK's named result of one database read (internal com.adcolony.sdk, not served).
package adcolony.internal;

public class TableGroup {
    public final String name;
    public final TableData table;

    public TableGroup(String name, TableData table) {
        this.name = name;
        this.table = table;
    }
}
