// Stand-in for gRPC's GrpcUtil.getThreadFactory (grpc-core): daemon threads named from a format with a running number.
package transport;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactories {
    private ThreadFactories() {
    }

    /** nameFormat takes the thread's number, e.g. "grpc-timer-%d" names grpc-timer-0, grpc-timer-1, ... */
    public static ThreadFactory threadFactory(String nameFormat) {
        AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = new Thread(runnable, String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
            // Always daemon; GrpcUtil.getThreadFactory instead takes daemon as an argument.
            thread.setDaemon(true);
            return thread;
        };
    }
}
