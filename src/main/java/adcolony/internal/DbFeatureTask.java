/*
 * Runs one of two jobs, picked by kind. For kind 0 it gets a SessionSnapshot for a FeatureRequest
 * and passes it to a ResultCallback, either from the request's cache or from a QueryRunnable that
 * it runs on the connection's executor while it blocks on a latch. Any other kind treats time as a
 * wall-clock deadline and then runs a Runnable. The constructor shown sets kind 0.
 */
package adcolony.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import queries.QueryRunnable;
import support.StringBuilderHelper;

public final class DbFeatureTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object action;
    /**
     * For kind 0 this is the longest wait in milliseconds, where zero or less means no limit;
     * otherwise it is an epoch-millisecond deadline.
     */
    public final long time;

    public DbFeatureTask(FeatureRequest request, ResultCallback callback, long timeoutMs) {
        this.kind = 0;
        this.target = request;
        this.action = callback;
        this.time = timeoutMs;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SessionSnapshot snapshot;
                CountDownLatch latch;
                ResultCallback callback = (ResultCallback) this.action;
                FeatureRequest request = (FeatureRequest) this.target;
                // A cached snapshot skips the database, so no query runs and nothing waits.
                if (request.hasCached) {
                    snapshot = (SessionSnapshot) request.cached;
                } else {
                    DbConnection instance = DbConnection.getInstance();
                    DbQuery query = (DbQuery) request.query;
                    if (instance.ready) {
                        SQLiteDatabase database = instance.db;
                        Executor executor = instance.executor;
                        snapshot = new SessionSnapshot(query.version);
                        try {
                            // The query counts the latch down when it finishes. With time 300 this
                            // thread waits at most 300 ms, and a wait that times out goes on to
                            // the callback just as a finished one does.
                            latch = new CountDownLatch(1);
                            executor.execute(new QueryRunnable(query, database, snapshot, latch));
                            long j = this.time;
                            if (j > 0) {
                                latch.await(j, TimeUnit.MILLISECONDS);
                            } else {
                                latch.await();
                            }
                        } catch (RejectedExecutionException | InterruptedException e) {
                            StringBuilderHelper builderHelper = new StringBuilderHelper(22);
                            builderHelper.append("ADCDbReader.calculateFeatureVectors failed with: " + e.toString());
                            Logger.log(((StringBuilder) builderHelper.builder).toString(), 0, 0, true);
                        }
                    } else {
                        // An unready connection yields null, so the callback must accept null.
                        snapshot = null;
                    }
                }
                callback.onResult(snapshot);
                return;
            default:
                // Waits until the given time (in milliseconds), then runs the action
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Converting milliseconds to milliseconds returns the value unchanged, so this is
                // the current epoch time. A deadline 1500 ms ahead sleeps 1500 ms, and a past
                // deadline runs the action at once.
                long convert = timeUnit.convert(System.currentTimeMillis(), timeUnit);
                long j = this.time;
                if (j > convert) {
                    try {
                        Thread.sleep(j - convert);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the action is skipped.
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                        return;
                    }
                }
                ((Runnable) this.action).run();
                return;
        }
    }
}
