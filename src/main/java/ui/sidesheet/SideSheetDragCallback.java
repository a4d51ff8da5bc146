/*
 * Maps movement of a SideSheetBehavior's view onto that behavior: proposed positions are clamped
 * horizontally and held vertically, each move shifts a sibling view's right margin, and a release
 * chooses the expanded or hidden state from velocity and position before passing it to sheet.t.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;

import restyle.RestyleAction;
import support.Logger;

public final class SideSheetDragCallback extends com.android.billingclient.api.b_2 {
  public final SideSheetBehavior sheet;

  public SideSheetDragCallback(SideSheetBehavior sheet) {
    this.sheet = sheet;
  }

  @Override
  public boolean V(int pointerId, View child) {
    // True only when sheet.h is not STATE_DRAGGING and sheet.o is non-null and refers to this very
    // child.
    return sheet.h != SideSheetBehavior.STATE_DRAGGING
        && sheet.o != null
        && sheet.o.get() == child;
  }

  @Override
  public int C(View child) {
    return sheet.m;
  }

  @Override
  public void L(int state) {
    // Acts only on STATE_DRAGGING and only when sheet.g is true; other states are ignored.
    if (state == SideSheetBehavior.STATE_DRAGGING) {
      if (sheet.g) {
        sheet.r(SideSheetBehavior.STATE_DRAGGING);
      }
    }
  }

  @Override
  public void M(View sheet, int left, int top) {
    Reference<View> viewRef = this.sheet.p;
    View siblingView = viewRef != null ? viewRef.get() : null;
    if (siblingView != null) {
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams();
      if (layoutParams != null) {
        var helper = this.sheet.a;
        sheet.getRight();
        int sheetRight = ((SideSheetBehavior) helper.behavior).m;
        // The margin changes only while the left edge is at or left of the behavior's m, e.g. m
        // 1080 and left 800 give 280; the params are reapplied either way.
        if (sheet.getLeft() <= sheetRight) {
          layoutParams.rightMargin = sheetRight - sheet.getLeft();
        }
        siblingView.setLayoutParams(layoutParams);
      }
    }

    var callbacks = this.sheet.t;
    if (!callbacks.isEmpty()) {
      var helper = this.sheet.a;
      helper.getMaxLeft();
      helper.getMinLeft();
      Iterator iterator = callbacks.iterator();
      if (iterator.hasNext()) {
        Logger.checkCallback(iterator.next());
        throw null;
      }
    }
  }

  /** Called when the sheet is released. */
  @Override
  public void N(View releasedChild, float xvel, float yvel) {
    int targetState;
    var helper = sheet.a;
    if (xvel < 0) {
      targetState = SideSheetBehavior.STATE_EXPANDED;
    } else {
      var left =
          Math.abs(releasedChild.getRight()
              + (((SideSheetBehavior) helper.behavior).k * xvel));
      helper.behavior.getClass();
      // Past 0.5, a fling whose horizontal speed exceeds its vertical speed, with yvel over 500,
      // hides; otherwise the sheet hides when its left edge exceeds half of maxLeft minus minLeft,
      // e.g. 1080 and 360 give a threshold of 360.
      if (left > 0.5f) {
        if ((Math.abs(xvel) > Math.abs(yvel)) && yvel > 500) {
          targetState = SideSheetBehavior.STATE_HIDDEN;
        } else {
          var left2 = releasedChild.getLeft();
          targetState = left2 > (helper.getMaxLeft() - helper.getMinLeft()) / 2 ? SideSheetBehavior.STATE_HIDDEN : SideSheetBehavior.STATE_EXPANDED;
        }
      } else if ((xvel != 0.0f && Math.abs(xvel) > Math.abs(yvel)) || Math.abs(releasedChild.getLeft() - helper.getMinLeft()) >= Math.abs(releasedChild.getLeft() - helper.getMaxLeft())) {
        targetState = SideSheetBehavior.STATE_HIDDEN;
      } else {
        targetState = SideSheetBehavior.STATE_EXPANDED;
      }
    }
    sheet.t(releasedChild, targetState, true);
  }

  @Override
  public int j(View child, int left) {
    // Keeps the sheet's left edge between the minimum left offset and the parent width.
    return RestyleAction.clamp(left, sheet.a.getMinLeft(), sheet.m);
  }

  /** Keeps the sheet at its current vertical position. */
  @Override
  public int k(View child, int top) {
    return child.getTop();
  }
}
