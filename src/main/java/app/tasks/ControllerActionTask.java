/*
 * Defers one of three static calls on an e_2 target: mode 0 runs w, mode 1 runs v, and every other
 * value, negatives included, runs p.
 */
package app.tasks;

import com.inmobi.ads.controllers.e_2;

public final class ControllerActionTask implements Runnable {
    public final int mode;
    public final e_2 target;

    public ControllerActionTask(e_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: e_2.w(target); return;
            case 1: e_2.v(target); return;
            default: e_2.p(target);
        }
    }
}
