package ixvelio.app.remove.screen.removebg.editbackground

import confirm.ConfirmAction

/** Confirmed change of the cut-out's background to the one selected. */
object ApplyBackgroundAction : ConfirmAction
