package app.state

/** The kinds of error a screen tells apart: server outage (1500), no network (1600), any other API error. */
enum class ErrorType {
    API,
    SERVER_OUTAGE,
    NETWORK,
}
