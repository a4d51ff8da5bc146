/*
 * Wraps a short job as a Callable whose behavior depends on the task type. Types 0 and 1 treat the
 * target as a RequestBuilder: they wait for its device-info or extra-info throttle and then return
 * that info, whether or not the wait finished. Any other type treats the target as an EventHub and
 * logs a fatal event.
 */
package adcolony.internal;

import android.os.Bundle;

import java.util.concurrent.Callable;

import events.EventHub;
import sync.Throttle;

public final class TaskCallable implements Callable {

    public final int taskType;
    public final Object target;
    /**
     * Types 0 and 1 use this as the wait timeout in milliseconds; other types log it as the event
     * timestamp.
     */
    public final long timestamp;

    public TaskCallable(Object target, long timestamp, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.timestamp = timestamp;
    }

    public final JsonMessage execute() {
        int type = this.taskType;
        long timeout = this.timestamp;
        Object target = this.target;
        switch (type) {
            case 0: {
                RequestBuilder requestBuilder = (RequestBuilder) target;
                Throttle deviceInfoReady = requestBuilder.deviceInfoReady;
                // The wait is skipped when the throttle is already released or the timeout is zero
                // or negative.
                if (!deviceInfoReady.released && timeout > 0L) {
                    deviceInfoReady.await(timeout);
                }
                return requestBuilder.getDeviceInfo();
            }
            default: {
                RequestBuilder requestBuilder = (RequestBuilder) target;
                Throttle extraInfoReady = requestBuilder.extraInfoReady;
                if (!extraInfoReady.released && timeout > 0L) {
                    extraInfoReady.await(timeout);
                }
                return requestBuilder.getExtraInfo();
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                return execute();
            case 1:
                return execute();
            default:
                // Reports a fatal event with its timestamp
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((EventHub) this.target).eventLogger.log(bundle);
                return null;
        }
    }
}
