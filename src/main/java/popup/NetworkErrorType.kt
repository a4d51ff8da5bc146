/*
 * Holds the two failure kinds as plain constants with no data.
 */
package popup

/** Which failure ErrorPopupDialog reports: no connection, or the server answering with an error. */
enum class NetworkErrorType {
    INTERNET,
    API,
}
