package app.network

/**
 * The second Retrofit interface on the same base URL, built on the "noAuth" client (it is what
 * the token code may call without a token). No call site in the app calls a method on it yet.
 */
interface AnalyticsTracker
