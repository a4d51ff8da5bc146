package ixvelio.app.remove.screen.removebg.editbackground

import confirm.ConfirmAction

/** Confirming applies the chosen background. */
object ApplyBackgroundAction : ConfirmAction
