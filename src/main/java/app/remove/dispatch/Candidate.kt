package app.remove.dispatch

/** A member taking part in overload resolution, from which the most specific one is chosen. */
open class Candidate
