package app.ixvelio.ui

/**
 * The auto-AI tabs, in the order of the tab layout (auto_ai_tool_view): the position of a tab is
 * its ordinal.
 */
enum class AutoAiTab {
    OBJECTS,
    TEXT,
    WIRE,
    ;

    val position: Int
        get() = ordinal
}
