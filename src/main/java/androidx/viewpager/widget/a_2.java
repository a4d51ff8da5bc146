/*
 * Bundles two unrelated roles behind the int a chosen at construction. As a CategoryItem, the a
 * and b methods settle a call result: modes 0 and 1 complete or fail the CompletableFuture held in
 * b, and any other mode forwards the outcome, together with the CategoryItem in b, to a task run
 * on the executor of the CallbackExecutor in c. As an inset listener, e in mode 0 lets the
 * ViewPager in c apply the insets, then shrinks them to the smallest values its children report,
 * using the Rect in b as scratch space. Any other mode of e turns system bar insets into padding,
 * margins and state on the BottomSheetBehavior reached through the FileManager in b.
 */
package androidx.viewpager.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.datastore.preferences.protobuf.p1_2;

import app.json.Call;
import app.json.CallbackExecutor;
import app.json.CategoryItem;
import app.json.MessageRouter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.m_2;

import compose.applier.FileManager;

import e3.EditBackgroundState;
import e3.InsetsBuilderImpl;
import e3.ListenerRegistry;
import e3.WindowInsetsState;

import java.util.concurrent.CompletableFuture;

public final class a_2 implements EditBackgroundState, CategoryItem {
    // Selects which of the merged callbacks this instance performs.
    public final int a;
    /**
     * Second payload, cast per mode: the ViewPager for mode 0 of e, the m_2 padding for the other
     * inset mode, or the CallbackExecutor for callback modes other than 0 and 1.
     */
    public final Object c;
    /**
     * First payload, cast per mode: the scratch Rect, the CompletableFuture, the FileManager, or
     * the CategoryItem handed on to the executor task.
     */
    public final Object b;

    public a_2(int a, Object c, Object b) {
        this.a = a;
        this.c = c;
        this.b = b;
    }

    /**
     * The Rect is allocated once here and overwritten on every inset pass, so e allocates no Rect
     * per call.
     */
    public a_2(ViewPager c) {
        this.a = 0;
        this.c = c;
        this.b = new Rect();
    }

    public a_2(FileManager b, m_2 c) {
        this.a = 1;
        this.b = b;
        this.c = c;
    }

    @Override
    public void a(Call call, Throwable t) {
        switch (this.a) {
            case 0:
                ((CompletableFuture) this.b).completeExceptionally(t);
                return;
            case 1:
                ((CompletableFuture) this.b).completeExceptionally(t);
                return;
            default:
                CallbackExecutor callbackExecutor = (CallbackExecutor) this.c;
                callbackExecutor.executor.execute(new com.unity3d.services.ads.operation.load.b_2(this, (CategoryItem) this.b, t, 9));
                return;
        }
    }

    @Override
    public void b(Call call, MessageRouter response) {
        switch (this.a) {
            case 0:
                // Mode 0 completes with the body only for a successful status; any other status
                // fails the future with a p1_2 built from the whole response, while mode 1
                // completes with the response whatever its status.
                if (response.status.isSuccessful()) {
                    ((CompletableFuture) this.b).complete(response.body);
                    return;
                } else {
                    ((CompletableFuture) this.b).completeExceptionally(new p1_2(response));
                    return;
                }
            case 1:
                ((CompletableFuture) this.b).complete(response);
                return;
            default:
                CallbackExecutor callbackExecutor = (CallbackExecutor) this.c;
                callbackExecutor.executor.execute(new com.unity3d.services.ads.operation.load.b_2(this, (CategoryItem) this.b, response, 8));
                return;
        }
    }

    @Override
    public WindowInsetsState e(View view, WindowInsetsState insets) {
        int i;
        switch (this.a) {
            case 0:
                // The ViewPager's own handling runs first; if it consumed the insets, children get
                // nothing and the result is returned untouched.
                WindowInsetsState onApplyWindowInsets = ViewCompat.onApplyWindowInsets(view, insets);
                if (onApplyWindowInsets.impl.isConsumed()) {
                    return onApplyWindowInsets;
                }
                // Seeding the rect with the parent's insets means the min steps below can only
                // shrink each side.
                Rect rect = (Rect) this.b;
                rect.left = onApplyWindowInsets.getLeftInset();
                rect.top = onApplyWindowInsets.getTopInset();
                rect.right = onApplyWindowInsets.getRightInset();
                rect.bottom = onApplyWindowInsets.getBottomInset();
                ViewGroup viewGroup = (ViewPager) this.c;
                int childCount = viewGroup.getChildCount();
                // Keep the smallest inset any child reports on each side.
                for (i = 0; i < childCount; i++) {
                    // Every child is given the same parent insets, not the result of the child
                    // before it; for example, parent left 24 with children reporting 24 and 0
                    // leaves rect.left at 0.
                    WindowInsetsState dispatchApplyWindowInsets = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), onApplyWindowInsets);
                    rect.left = Math.min(dispatchApplyWindowInsets.getLeftInset(), rect.left);
                    rect.top = Math.min(dispatchApplyWindowInsets.getTopInset(), rect.top);
                    rect.right = Math.min(dispatchApplyWindowInsets.getRightInset(), rect.right);
                    rect.bottom = Math.min(dispatchApplyWindowInsets.getBottomInset(), rect.bottom);
                }
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;
                // The returned insets copy the parent's but carry the per-side minimum as system
                // window insets.
                compat.Callback callback = new compat.Callback(onApplyWindowInsets);
                w2.InsetValues systemWindowInsets = w2.InsetValues.of(left, top, right, bottom);
                ((InsetsBuilderImpl) callback.impl).setSystemWindowInsets(systemWindowInsets);
                return callback.build();
            default:
                FileManager fileManager = (FileManager) this.b;
                m_2 padding = (m_2) this.c;
                // Start padding comes from padding.a, end padding from padding.b and extra bottom
                // padding from padding.c.
                int start = padding.a;
                WindowInsetsState current = insets;
                fileManager.getClass();
                ListenerRegistry listenerRegistry = current.impl;
                w2.InsetValues systemBarInsets = listenerRegistry.getInsets(7);
                w2.InsetValues gestureInsets = listenerRegistry.getInsets(32);
                ((BottomSheetBehavior) fileManager.behavior).w = systemBarInsets.top;
                boolean isRtl = androidx.lifecycle.p1_2.z0(view);
                int paddingBottom = view.getPaddingBottom();
                int paddingLeft = view.getPaddingLeft();
                int paddingRight = view.getPaddingRight();
                BottomSheetBehavior behavior = (BottomSheetBehavior) fileManager.behavior;
                if (behavior.o) {
                    // With flag o set, the bottom inset is recorded in v and padding grows by it;
                    // e.g. inset 48 plus padding.c 16 gives bottom padding 64.
                    behavior.v = current.getBottomInset();
                    paddingBottom = ((BottomSheetBehavior) fileManager.behavior).v + padding.c;
                }
                BottomSheetBehavior behavior2 = (BottomSheetBehavior) fileManager.behavior;
                if (behavior2.p) {
                    // In RTL layouts the left side takes the end padding b and the right side the
                    // start padding a, each plus the system bar inset on that side.
                    paddingLeft = (isRtl ? padding.b : start) + systemBarInsets.left;
                }
                if (behavior2.q) {
                    paddingRight = (isRtl ? start : padding.b) + systemBarInsets.right;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                BottomSheetBehavior behavior3 = (BottomSheetBehavior) fileManager.behavior;
                // changed records whether the left or right margin moved, so the layout params are
                // set at most once, whichever branch runs below.
                boolean changed = true;
                if (behavior3.s && marginLayoutParams.leftMargin != systemBarInsets.left) {
                    marginLayoutParams.leftMargin = systemBarInsets.left;
                } else {
                    changed = false;
                }
                if (behavior3.t && marginLayoutParams.rightMargin != systemBarInsets.right) {
                    marginLayoutParams.rightMargin = systemBarInsets.right;
                    changed = true;
                }
                if (behavior3.u && marginLayoutParams.topMargin != systemBarInsets.top) {
                    marginLayoutParams.topMargin = systemBarInsets.top;
                    view.setLayoutParams(marginLayoutParams);
                } else if (changed) {
                    view.setLayoutParams(marginLayoutParams);
                }
                // Top padding is kept as it is; only left, right and bottom are rewritten.
                view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
                if (fileManager.applyInsets) {
                    ((BottomSheetBehavior) fileManager.behavior).m = gestureInsets.bottom;
                }
                BottomSheetBehavior behavior4 = (BottomSheetBehavior) fileManager.behavior;
                if (behavior4.o || fileManager.applyInsets) {
                    // I() runs only when v or m may have just been updated.
                    behavior4.I();
                }
                // The insets are returned unconsumed, so the view's children still receive them.
                return current;
        }
    }
}
