/*
 * Packages a deferred call on a d_2 target: run invokes d_2.B for mode 0, d_2.D for mode 1, and
 * d_2.E for any other mode.
 */
package app.tasks;

import com.inmobi.ads.controllers.d_2;

public final class ControllerLifecycleTask implements Runnable {
    public final int mode;
    public final d_2 target;

    public ControllerLifecycleTask(d_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: d_2.B(target); return;
            case 1: d_2.D(target); return;
            default: d_2.E(target);
        }
    }
}
