/*
 * Error kinds a ResultState.Error carries, so screens can pick their popup.
 */
package app.state

/** The kinds of error a screen tells apart, in the order BaseActivity.showErrorPopup maps them: no network (1600), any other API error, server outage (1500). */
enum class ErrorType {
    NETWORK,
    API,
    SERVER_OUTAGE,
}
