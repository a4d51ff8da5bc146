package popup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Every 1.5 seconds, replaces the dialog text with the next entry of the list, wrapping to the first
suspend fun CoroutineScope.rotateTexts(imagePreviewOwner: LoadingDialogFragment, base: List<String>) {
    while (isActive) {
        delay(1500)
        val currentText = imagePreviewOwner.binding.vContent.text.toString()
        // Text not in the list gives -1, so the first entry is shown next. The last entry wraps to
        // the first. An empty list makes first() throw NoSuchElementException.
        val index = base.indexOf(currentText)
        imagePreviewOwner.binding.vContent.text = when {
            index < base.size - 1 -> base[index + 1]
            else -> base.first()
        }
    }
}
