/*
 * Reflection helpers that write TabLayout's pager scroll state and call its five-argument
 * setScrollPosition. They let an outside pager callback drive the tabs the way Material's does.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the two TabLayout members that Material's own pager callback uses but keeps
 * package-private: the pager scroll state (updateViewPagerScrollState) and the five-argument
 * setScrollPosition, which can leave the dragging state alone.
 */
final class TabLayoutAccess {
    /**
     * Static helpers only; no instances.
     */
    private TabLayoutAccess() {
    }

    /** Stores the pager's scroll state (0 idle, 1 dragging, 2 settling) on the tab layout. */
    static void setViewPagerScrollState(TabLayout tabLayout, int state) {
        try {
            // The field is looked up on every call; when TabLayout has none of that name,
            // NoSuchFieldException ends up as IllegalStateException.
            Field field = TabLayout.class.getDeclaredField("viewPagerScrollState");
            field.setAccessible(true);
            // setInt requires the field to be an int.
            field.setInt(tabLayout, state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** TabLayout.setScrollPosition(position, offset, updateSelectedTabView, updateIndicatorPosition, updateDraggingState). */
    static void setScrollPosition(TabLayout tabLayout, int position, float positionOffset, boolean updateSelectedTabView,
                                  boolean updateIndicatorPosition, boolean updateDraggingState) {
        try {
            // The primitive parameter classes must match the declaration exactly, or
            // NoSuchMethodException follows.
            Method method = TabLayout.class.getDeclaredMethod("setScrollPosition", int.class, float.class, boolean.class, boolean.class, boolean.class);
            method.setAccessible(true);
            // An exception thrown inside setScrollPosition arrives as InvocationTargetException
            // and is rethrown as IllegalStateException too.
            method.invoke(tabLayout, position, positionOffset, updateSelectedTabView, updateIndicatorPosition, updateDraggingState);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
