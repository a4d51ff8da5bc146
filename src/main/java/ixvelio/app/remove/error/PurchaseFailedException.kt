package ixvelio.app.remove.error

/**
 * Reported to the crash log when Play Billing refuses to start a purchase; the message names the
 * product and the billing debug message.
 */
class PurchaseFailedException(message: String) : Exception(message)
