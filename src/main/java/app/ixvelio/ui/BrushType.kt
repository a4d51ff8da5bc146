package app.ixvelio.ui

/**
 * The manual tools: a lasso or a round brush, each adding to (PLUS) or cutting from (MINUS) the
 * mask that is sent for removal.
 */
enum class BrushType {
    LASSO_PLUS,
    LASSO_MINUS,
    BRUSH_PLUS,
    BRUSH_MINUS,
    ;

    val isLasso: Boolean
        get() = this == LASSO_PLUS || this == LASSO_MINUS

    val isErase: Boolean
        get() = this == LASSO_MINUS || this == BRUSH_MINUS
}
