package app.removebg

import ixvelio.app.remove.databinding.FragmentRemoveBackgroundMainEditorBinding
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** The mask editor of the remove-background screen (vSnapPad) under the name its handlers give it. */
val FragmentRemoveBackgroundMainEditorBinding.editor: RemoveBackgroundEditorView
    get() = vSnapPad
