/*
 * Defers a call on a d_2 target with an AdMetaInfo: mode 0 sends both to d_2.A and any other mode
 * sends them to d_2.C, with no null checks here.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d_2;

public final class ControllerMetaActionTask implements Runnable {
    public final int mode;
    public final d_2 target;
    public final AdMetaInfo argument;

    public ControllerMetaActionTask(d_2 target, AdMetaInfo argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: d_2.A(target, argument); return;
            default: d_2.C(target, argument);
        }
    }
}
