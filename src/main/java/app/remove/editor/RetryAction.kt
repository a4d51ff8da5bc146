/*
 * Has one constant, so every retry is a retry of the scan.
 */
package app.remove.editor

/** What a failed request of the remove editor retries. */
enum class RetryAction {
    SCAN,
}
