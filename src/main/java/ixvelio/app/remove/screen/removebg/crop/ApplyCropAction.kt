package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import confirm.ConfirmAction

/** Confirmed crop of the editing image to [rect] (pixels of the preview image). */
data class ApplyCropAction(val rect: Rect?) : ConfirmAction
