package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holder for the fixed 8dp spacer layout that Space8dpEpoxyModel inflates into it.
 */
class Space8dpView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
