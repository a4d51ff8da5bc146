/*
 * Describes an error a screen must show as a kind plus an optional message, with PopupErrorState
 * as the form whose message defaults to null.
 */
package ixvelio.app.remove.screen.base

import app.state.ErrorType

/** An error a screen has to show: its kind and, when known, a message for the user. */
interface ErrorState {
    val type: ErrorType
    val detail: String?
}

/** An error shown in the error popup (BaseActivity.showErrorPopup). */
data class PopupErrorState(
    override val type: ErrorType,
    override val detail: String? = null,
) : ErrorState
