/*
 * Wraps a deferred call on a b_2 instance as a Runnable: a mode of 0 sends the stored target and
 * AdMetaInfo to b_2.a, and any other mode sends them to b_2.b.
 */
package app.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class AdMetaTask implements Runnable {
    public final int mode;
    public final b_2 target;
    public final AdMetaInfo argument;

    public AdMetaTask(b_2 target, AdMetaInfo argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: b_2.a(target, argument); return;
            default: b_2.b(target, argument);
        }
    }
}
