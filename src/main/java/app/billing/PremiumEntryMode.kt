/*
 * The three ways the premium plan screen can be opened.
 */
package app.billing

/**
 * How the premium plan screen was opened. Intents carry it as its ordinal ("screen_mode"), so the
 * order here is part of that contract: callers that had the ordinal folded in pass 2 where they
 * name LIMITED_DEAL (EnhanceClickListener, ImageSourceClickListener), and PremiumPlanActivity
 * reads a missing extra as 2.
 */
enum class PremiumEntryMode {
    NORMAL,
    POPUP,
    /**
     * Ordinal 2, also the value for a missing extra; inserting or reordering entries before it
     * changes what every caller's 2 means.
     */
    LIMITED_DEAL,
}
