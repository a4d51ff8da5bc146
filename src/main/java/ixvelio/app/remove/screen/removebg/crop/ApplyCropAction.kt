package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import confirm.ConfirmAction

/** Confirming crops the image to [rect]. */
class ApplyCropAction(val rect: Rect) : ConfirmAction
