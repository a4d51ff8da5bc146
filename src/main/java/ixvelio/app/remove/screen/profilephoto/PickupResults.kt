package ixvelio.app.remove.screen.profilephoto

import event.PickupResult

/** Nothing new was picked: the screen keeps its photo and reloads it. */
object NoOp : PickupResult

/** The picker was closed without a photo: the screen closes too. */
object Closed : PickupResult
