package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** The editor's own view model, typed (BaseActivity declares it as the premium view model). */
val RemoveObjectActivity.viewModel: RemoveObjectViewModel
    get() = getViewModel()
