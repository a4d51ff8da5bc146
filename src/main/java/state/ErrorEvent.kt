/*
 * ShowError carries an ErrorType and a message that may be null; ClearError is one shared
 * instance.
 */
package state

import app.state.ErrorType

/** An error for the screen's error popup, or the order to close it. */
sealed class ErrorEvent

class ShowError(@JvmField val errorType: ErrorType, @JvmField val message: String?) : ErrorEvent()

object ClearError : ErrorEvent()
