/*
 * Passes an a_2 target and a WeakReference to a_2.k.a when mode is 0, otherwise to a_2.k.b,
 * forwarding the reference without dereferencing it here.
 */
package app.tasks;

import com.inmobi.ads.controllers.a_2;

import java.lang.ref.WeakReference;

public final class WeakControllerTask implements Runnable {
    public final int mode;
    public final a_2 target;
    public final WeakReference reference;

    public WeakControllerTask(a_2 target, WeakReference reference, int mode) {
        this.mode = mode;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: a_2.k.a(target, reference); return;
            default: a_2.k.b(target, reference);
        }
    }
}
