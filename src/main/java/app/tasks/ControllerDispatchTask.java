/*
 * Holds an a_2 target and an la_2 argument and, when run, passes both to a_2.b if mode is 0 or to
 * a_2.c otherwise.
 */
package app.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.la_2;

public final class ControllerDispatchTask implements Runnable {
    public final int mode;
    public final a_2 target;
    public final la_2 argument;

    /**
     * All fields are final, so the call made on run is fixed at construction.
     */
    public ControllerDispatchTask(a_2 target, la_2 argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: a_2.b(target, argument); return;
            default: a_2.c(target, argument);
        }
    }
}
