package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * [UiModelApplier] as a suspend function of the model, the form collectLatest takes: each model
 * is applied by a fresh applier, which runs straight through without suspending.
 */
fun UiModelApplier(activity: RemoveObjectActivity): suspend (RemoveObjectUiModel) -> Unit = { model ->
    UiModelApplier(activity, null).invoke(model, null)
}
