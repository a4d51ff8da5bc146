/*
 * Routes a tab selection to one of several editor screens. The kind value picks a branch, and
 * target is cast to that branch's screen or view. The tab's position then becomes an enum value, a
 * pager page, a filter tab or a state field. Most branches treat a null tab or a negative position
 * as no selection. Branches that change view-model state replace the whole state object in a retry
 * loop, and the edit-background and sky branches then log an analytics event built from the tab's
 * text.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;
import app.removebg.BrushMode;
import app.removebg.MainEditorUiModel;
import app.removebg.RemoveBackgroundMainEditorViewModel;
import removeobject.RemoveObjectToolListener;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiState;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardUiState;
import app.ixvelio.ui.AutoAiTab;
import tools.ToolMode;
import app.ixvelio.ui.ToolSelectionListener;
import utils.BundleUtils;

import ym.d2_2;

// Tab listener shared by several screens; kind selects which screen's behaviour runs.
public final class TabSelectionHandler implements TabSelectedListener {
    /**
     * Selects the branch in onTabSelected; values 0 to 6 match the switch cases, and any other
     * value runs the sky wizard branch.
     */
    public final int kind;
    /**
     * Screen or view that the chosen branch casts to; its type must match kind, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public TabSelectionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onTabReselected() {
    }

    /**
     * Enum branches index values() by tab position, so the tab order must match the enum's
     * declaration order.
     */
    @Override
    public final void onTabSelected(Tab tab) {
        boolean z = false;
        Object obj3 = this.target;
        switch (this.kind) {
            // Plain pager sync with no null or negative check, so the tab must be non-null here.
            case 0:
                ((ViewPager) obj3).setCurrentItem(tab.position);
                return;
            case 1:
                if (tab != null) {
                    Integer num = tab.position;
                    // A negative position is treated as no selection and leaves the view
                    // untouched.
                    if (num.intValue() < 0) {
                        num = null;
                    }
                    if (num != null) {
                        AutoAiTab autoAiTab = AutoAiTab.values()[num.intValue()];
                        AutoAiToolView autoAiToolView = (AutoAiToolView) obj3;
                        autoAiToolView.selectTab(autoAiTab);
                        // The change listener is optional; the view's tab is updated even when no
                        // listener is set.
                        dk.k_2 onTabChanged = autoAiToolView.getOnTabChanged();
                        if (onTabChanged != null) {
                            onTabChanged.invoke(autoAiTab);
                        }
                    }
                }
                return;
            case 2:
                if (tab != null) {
                    Integer num = tab.position;
                    if (num.intValue() < 0) {
                        num = null;
                    }
                    if (num != null) {
                        int intValue = num.intValue();
                        BottomToolsView bottomToolsView = (BottomToolsView) obj3;
                        ToolMode tool = ToolMode.values()[intValue];
                        bottomToolsView.selectedTool = tool;
                        ToolSelectionListener listener = bottomToolsView.toolSelectionListener;
                        if (listener != null) {
                            // The listener must be a RemoveObjectToolListener, because the branch
                            // reaches into its activity to switch panels.
                            RemoveObjectActivity removeObjectActivity = ((RemoveObjectToolListener) listener).activity;
                            int ordinal = tool.ordinal();
                            // Ordinal 0 runs the auto branch and 1 runs the manual branch; any
                            // other tool only triggers the onToolChanged and refreshUi calls at
                            // the end.
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    Bundle bundle = BundleUtils.bundleOf("session_id", removeObjectActivity.getSessionId());
                                    Analytics.getInstance().a.zzy("REMOVE_OBJECT_CLICK_MANUAL", bundle);
                                    removeObjectActivity.binding.bottomToolsView.selectTool(ToolMode.MANUAL);
                                    View autoAiView = removeObjectActivity.binding.autoAiToolView;
                                    // 8 is View.GONE and 0 is View.VISIBLE: the manual tool hides
                                    // the auto panel and shows the editor view, and the auto
                                    // branch below does the opposite.
                                    autoAiView.setVisibility(8);
                                    View vEditor = removeObjectActivity.binding.vEditor;
                                    vEditor.setVisibility(0);
                                    removeObjectActivity.getViewModel().onManualToolSelected();
                                }
                            } else {
                                AutoAiToolView autoAiToolView = removeObjectActivity.binding.autoAiToolView;
                                // Re-notify the objects tab when switching back to the auto tool
                                if (autoAiToolView.getCurrentTab() == AutoAiTab.OBJECTS) {
                                    dk.k_2 onTabChanged = autoAiToolView.onTabChanged;
                                    if (onTabChanged != null) {
                                        onTabChanged.invoke(autoAiToolView.getCurrentTab());
                                    }
                                }
                                Bundle bundle = BundleUtils.bundleOf("session_id", removeObjectActivity.getSessionId());
                                Analytics.getInstance().a.zzy("REMOVE_OBJECT_CLICK_AUTO_AI", bundle);
                                View autoAiView = removeObjectActivity.binding.autoAiToolView;
                                autoAiView.setVisibility(0);
                                View vEditor = removeObjectActivity.binding.vEditor;
                                vEditor.setVisibility(8);
                                removeObjectActivity.binding.bottomToolsView.selectTool(ToolMode.AUTO);
                            }
                            // Runs for every tool after the panels and the view model have been
                            // updated, so the activity refreshes against the new state.
                            removeObjectActivity.onToolChanged();
                            removeObjectActivity.refreshUi();
                        }
                    }
                }
                return;
            case 3:
                if (tab != null) {
                    Integer num = tab.position;
                    if (num.intValue() < 0) {
                        num = null;
                    }
                    if (num != null) {
                        int intValue = num.intValue();
                        ManualToolsView manualToolsView = (ManualToolsView) obj3;
                        Group group = (Group) manualToolsView.binding.brushGroup;
                        // Position 0 shows only the brush group and position 1 only the lasso
                        // group; any other position hides both.
                        group.setVisibility(intValue == 0 ? 0 : 8);
                        group = (Group) manualToolsView.binding.lassoGroup;
                        group.setVisibility(intValue == 1 ? 0 : 8);
                        manualToolsView.notifyBrushType();
                        dk.k_2 dialogCallback2 = manualToolsView.getOnTabChanged();
                        if (dialogCallback2 != null) {
                            if (intValue == 1) {
                                z = true;
                            }
                            // Reports true only for position 1; for example, position 0 sends
                            // false.
                            dialogCallback2.invoke(Boolean.valueOf(z));
                        }
                    }
                }
                return;
            case 4: {
                int i;
                // A null tab falls back to defaultTabIndex, so this is the one branch that still
                // acts without a tab. The index must lie within the tabs list, or get throws.
                if (tab != null) {
                    i = tab.position;
                } else {
                    i = ((FilterMenuView) obj3).defaultTabIndex;
                }
                FilterMenuView filterMenuView = (FilterMenuView) obj3;
                filterMenuView.selectedTabIndex = i;
                FilterTab filterTab = (FilterTab) FilterMenuView.getTabsOf(filterMenuView).get(i);
                // Shows either recentFilters or the tab's own filters, depending on the check made
                // on filterTab.
                filterMenuView.setItemsAndResolveUris(
                        com.facebook.appevents.j_2.a0(filterTab) ? filterMenuView.recentFilters : filterTab.filters);
                if (tab != null) {
                    // Calls the same helper that onTabUnselected calls, here with 1 and there with
                    // 0.
                    com.bumptech.glide.d_2.g2(tab, 1);
                }
                return;
            }
            case 5:
                if (tab != null) {
                    Number number = tab.position;
                    if (number.intValue() < 0) {
                        number = null;
                    }
                    if (number != null) {
                        EditBackgroundFragment fragment = (EditBackgroundFragment) obj3;
                        int intValue = number.intValue();
                        d2_2 state = fragment.getViewModel().state;
                        Object value;
                        // Retry until the selected category is stored atomically
                        while (!state.i(value = state.getValue(),
                                EditBackgroundUiState.copy((EditBackgroundUiState) value, null, null, intValue, null, 0.0F,
                                        0.0F, null, null, false, null, null, null, 4091))) {
                        }
                        String categoryName = null;
                        CharSequence text = tab.text;
                        if (text != null) {
                            categoryName = text.toString();
                        }
                        // A tab without text logs an empty category name rather than null.
                        Object name = categoryName == null ? "" : categoryName;
                        Bundle bundle = com.bumptech.glide.d_2.h0(new qj.j_2("category_name", name));
                        Analytics.getInstance().a.zzy("REMOVEBG_EDITBG_CLICK_CATEGORY", bundle);
                    }
                }
                return;
            case 6:
                if (tab != null) {
                    int position = tab.position;
                    RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) obj3;
                    RemoveBackgroundMainEditorViewModel viewModel = removeBackgroundMainEditorFragment.getViewModel();
                    // There is no negative check here, so position must be a valid BrushMode
                    // ordinal or values()[position] throws.
                    BrushMode brushMode = BrushMode.values()[position];
                    d2_2 state;
                    Object value;
                    // Retry until the brush mode is stored atomically
                    do {
                        // Each attempt re-reads the state reference itself, not only its value,
                        // and rebuilds the copy from that fresh value.
                        state = viewModel.state;
                    } while (!state.i(value = state.getValue(),
                            MainEditorUiModel.copy((MainEditorUiModel) value, null, null, null, null, null, brushMode, null,
                                    false, null, 479)));
                }
                return;
            default:
                if (tab != null) {
                    Integer num = tab.position;
                    if (num.intValue() < 0) {
                        num = null;
                    }
                    if (num != null) {
                        SkyWizardActivity activity = (SkyWizardActivity) obj3;
                        int intValue = num.intValue();
                        d2_2 state = activity.getViewModel().state;
                        Object value;
                        // Retry until the selected effect category is stored atomically
                        while (!state.i(value = state.getValue(),
                                SkyWizardUiState.copy((SkyWizardUiState) value, null, null, null, intValue, null, 0.0F, 0.0F,
                                        null, null, null, false, false, null, 8183))) {
                        }
                        qj.j_2[] pairs = new qj.j_2[1];
                        // String.valueOf turns a null tab text into the string "null", unlike the
                        // empty name logged by kind 5.
                        String effectCategoryName = String.valueOf(tab.text);
                        pairs[0] = new qj.j_2("effect_category_name", effectCategoryName);
                        Bundle bundle = com.bumptech.glide.d_2.h0(pairs);
                        Analytics.getInstance().a.zzy("SKY_EDITOR_CLICK_EFFECT_CATEGORY", bundle);
                    }
                }
                return;
        }
    }

    @Override
    public final void onTabUnselected(Tab tab) {
        // Only kind 4 reacts to unselection; every other kind ignores it.
        switch (this.kind) {
            case 4:
                com.bumptech.glide.d_2.g2(tab, 0);
                return;
            default:
                return;
        }
    }
}
