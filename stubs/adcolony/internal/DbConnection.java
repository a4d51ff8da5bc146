// Stand-in for the AdColony SDK's database connection (internal com.adcolony.sdk, not served): the database and the
// executor its reads run on. The SDK opens it once configured, which never happens here, so it stays not ready.
package adcolony.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DbConnection {
    private static final DbConnection instance = new DbConnection();
    public volatile boolean ready;
    public SQLiteDatabase db;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static DbConnection getInstance() {
        return instance;
    }
}
