/*
 * Forwards an e_2 target and a raw Map to e_2.t when mode is 0, else to e_2.s.
 */
package app.tasks;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class ControllerMapTask implements Runnable {
    public final int mode;
    public final e_2 target;
    public final Map argument;

    /**
     * Keeps the caller's Map reference itself, so changes made to it before run are visible to the
     * call.
     */
    public ControllerMapTask(e_2 target, Map argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: e_2.t(target, argument); return;
            default: e_2.s(target, argument);
        }
    }
}
