/*
 * Defers a one-argument step on an a_2 target: modes 0 and 1 call a_2.d and a_2.e, mode 2 calls
 * a_2.f.a, and any other mode calls a_2.f.b.
 */
package app.tasks;

import com.inmobi.ads.controllers.a_2;

public final class ControllerStepTask implements Runnable {
    public final int mode;
    public final a_2 target;

    public ControllerStepTask(a_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: a_2.d(target); return;
            case 1: a_2.e(target); return;
            case 2: a_2.f.a(target); return;
            default: a_2.f.b(target);
        }
    }
}
