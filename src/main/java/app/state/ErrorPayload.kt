package app.state

/** What the sender of an error hands on with it to the screen that shows the error. */
interface ErrorPayload
