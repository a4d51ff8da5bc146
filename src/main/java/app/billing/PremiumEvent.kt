/*
 * The premium screen's loading and purchase events, in the order PurchaseCollector relies on.
 */
package app.billing

/**
 * Loading and purchase events of the premium screen. PurchaseCollector switches on the ordinal:
 * 0 shows the loading view, 1 hides it, 2 shows it with the "processing" label, 3 shows the
 * purchase-failed dialog and 4 finishes the purchase flow. The order is part of that contract.
 */
enum class PremiumEvent {
    ShowLoading,
    HideLoading,
    PurchaseProcessing,
    PurchaseFailed,
    /**
     * Ordinal 4; new events belong after it, so the existing ordinals stay the same.
     */
    PurchaseFinished,
}
