// Stand-in for the AdColony SDK's feature-vector query (internal com.adcolony.sdk, not served): its version and, under
// each snapshot key, the named reads to run, each a SELECT with its arguments.
package adcolony.internal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbQuery {
    public final int version;
    public final Map<String, List<Read>> reads = new LinkedHashMap<>();

    public DbQuery(int version) {
        this.version = version;
    }

    public static class Read {
        public final String name;
        public final String sql;
        public final String[] args;

        public Read(String name, String sql, String[] args) {
            this.name = name;
            this.sql = sql;
            this.args = args;
        }
    }
}
