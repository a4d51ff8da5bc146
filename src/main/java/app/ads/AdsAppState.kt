package app.ads

/**
 * App-wide state handed to [AdsController] by its creator. The controller keeps it as appContext and reads
 * nothing from it yet.
 */
class AdsAppState
