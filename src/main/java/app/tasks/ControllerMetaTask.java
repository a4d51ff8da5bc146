/*
 * Carries a c_2 target and an AdMetaInfo into a later call: run hands both to c_2.A when mode is 0
 * and to c_2.B for every other mode.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c_2;

public final class ControllerMetaTask implements Runnable {
    public final int mode;
    public final c_2 target;
    public final AdMetaInfo argument;

    public ControllerMetaTask(c_2 target, AdMetaInfo argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: c_2.A(target, argument); return;
            default: c_2.B(target, argument);
        }
    }
}
