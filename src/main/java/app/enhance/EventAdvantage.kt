package app.enhance

/** One-time events of the enhance view model for its screen. */
sealed class EventAdvantage

/** The enhance request has started: the screen may show its "on_enhancing" interstitial now. */
object AdView2 : EventAdvantage()
