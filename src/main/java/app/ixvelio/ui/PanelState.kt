package app.ixvelio.ui

/** Whether a collapsible panel (ExpandCollapseAnimator) is at its expanded or collapsed height. */
enum class PanelState {
    EXPAND,
    COLLAPSE,
}
