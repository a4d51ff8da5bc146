// Stand-in for the AdColony SDK's one-shot gate (internal com.adcolony.sdk, not served): waiters block until it is
// released or their timeout ends.
package sync;

public class Throttle {
    public volatile boolean released;

    public synchronized void release() {
        released = true;
        notifyAll();
    }

    /** Waits at most timeoutMs milliseconds for release; true when released. */
    public synchronized boolean await(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!released) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return released;
    }
}
