/*
 * Carries an e_2 target and an InMobiAdRequestStatus into a later call: run passes them to e_2.l
 * for mode 0 and to e_2.r for all other modes, ignoring the return value.
 */
package app.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

public final class ControllerStatusTask implements Runnable {
    public final int mode;
    public final e_2 target;
    public final InMobiAdRequestStatus argument;

    public ControllerStatusTask(e_2 target, InMobiAdRequestStatus argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: e_2.l(target, argument); return;
            default: e_2.r(target, argument);
        }
    }
}
