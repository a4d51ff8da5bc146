/*
 * Multiplexes many deferred calls across the InMobi, Unity Ads and Vungle libraries plus a local
 * OverlayPanel through one Runnable. The constructor stores an int mode with an untyped target and
 * argument, and run casts both to the types the chosen case expects before making a single static
 * call. Because both fields are Object, a mismatch between mode and the supplied objects surfaces
 * only when run executes, as a ClassCastException. Modes 0 through 27 each map to exactly one
 * call, and any other value, including negatives, falls through to the overlay-hiding branch.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.bc_2;
import com.inmobi.media.c5_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.i7_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.j8_2;
import com.inmobi.media.la_2;
import com.inmobi.media.m3_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.q7_2;
import com.inmobi.media.ra_2;
import com.inmobi.media.s8_2;
import com.inmobi.media.t1_2;
import com.inmobi.media.ta_2;
import com.inmobi.media.u1_2;
import com.inmobi.media.v5_2;
import com.inmobi.media.x0_2;
import com.inmobi.media.yc_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.d1_2;
import com.vungle.ads.e1_2;
import com.vungle.ads.f0_2;
import com.vungle.ads.i0_2;
import com.vungle.ads.i1_2;
import com.vungle.ads.internal.t0_2;
import com.vungle.ads.j0_2;
import com.vungle.ads.r0_2;
import com.vungle.ads.v2_2;

import data.PlatformData;

import java.io.Serializable;
import java.util.Map;

import results.SerializableConsumer;

import ui.OverlayPanel;

public final class GenericDispatchTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair mode with objects matching the casts in run; for example, mode 22 needs
     * an ImageView target and a Bitmap argument.
     */
    public GenericDispatchTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut fixed to mode 7, taking the String first and the Map second, which is the reverse
     * of the general constructor's target-then-argument order.
     */
    public GenericDispatchTask(String argument, Map target) {
        this.mode = 7;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        // mode selects which deferred call runs with target and argument
        switch (mode) {
            case 0: e_2.m((e_2) this.target, (String) this.argument); return;
            case 1: bc_2.a((bc_2) this.target, this.argument); return;
            case 2: f2_2.a((d2_2) this.target, (c5_2) this.argument); return;
            case 3: i7_2.a((i7_2) this.target, (yc_2) this.argument); return;
            case 4: la_2.a((la_2) this.target, (String) this.argument); return;
            // Here both objects are framework types rather than library instances: a WindowInsets
            // target and a Context argument.
            case 5: m3_2.a((WindowInsets) this.target, (Context) this.argument); return;
            case 6: m6_2.a((m6_2) this.target, (Context) this.argument); return;
            // Argument goes first in this call: ob_2.b receives the String, then the Map.
            case 7: ob_2.b((String) this.argument, (Map) this.target); return;
            // Unlike the other cases, the target stays a plain Object and the q7_2 instance is the
            // argument.
            case 8: q7_2.a(this.target, (q7_2) this.argument); return;
            case 9: ra_2.a((ra_2) this.target, (ta_2) this.argument); return;
            case 10: s8_2.a((i8_2) this.target, (j8_2) this.argument); return;
            case 11: t1_2.a((t1_2) this.target, (u1_2) this.argument); return;
            case 12: v5_2.a((v5_2) this.target, (o8_2) this.argument); return;
            case 13: x0_2.b((com.inmobi.media.f_2) this.target, (String) this.argument); return;
            case 14: InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument); return;
            case 15: BiddingBaseManager.b((BiddingBaseManager) this.target, (String) this.argument); return;
            case 16: BiddingBaseManager.c((BiddingBaseManager) this.target, (BiddingSignals) this.argument); return;
            case 17: ShowOperationState.a((ShowOperationState) this.target, (UnityAds.UnityAdsShowCompletionState) this.argument); return;
            case 18: ShowOperationState.b((ShowOperationState) this.target, (String) this.argument); return;
            case 19: f0_2.b((f0_2) this.target, (v2_2) this.argument); return;
            case 20: i0_2.a((j0_2) this.target, (v2_2) this.argument); return;
            case 21: d1_2.b((i1_2) this.target, (v2_2) this.argument); return;
            case 22: e1_2.a((ImageView) this.target, (Bitmap) this.argument); return;
            case 23: t0_2.a((r0_2) this.target, (v2_2) this.argument); return;
            case 24: com.vungle.ads.internal.load.h_2.a((com.vungle.ads.internal.load.h_2) this.target, (com.vungle.ads.internal.load.a_2) this.argument); return;
            // Routes to the project's own SerializableConsumer, with the argument cast to
            // Serializable.
            case 25: SerializableConsumer.accept((SerializableConsumer) this.target, (Serializable) this.argument); return;
            case 26: com.vungle.ads.internal.platform.b_2.a((com.vungle.ads.internal.platform.b_2) this.target, (PlatformData) this.argument); return;
            case 27: com.vungle.ads.internal.ui.l_2.b((com.vungle.ads.internal.ui.l_2) this.target, (WebView) this.argument); return;
            // Reached for every mode outside 0 to 27; the braces keep these locals scoped to this
            // branch.
            default: {
                OverlayPanel panel = (OverlayPanel) this.target;
                Function1 callback = (Function1) this.argument;
                DecelerateInterpolator interpolator = OverlayPanel.interpolator;
                // 8 is View.GONE, which hides the panel's content and removes it from layout.
                panel.contentView.setVisibility(8);
                // The callback is optional; when present it receives false only after the view is
                // already hidden.
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        }
    }
}
