package app.velrirel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.AnimeRepositoryRequest

/**
 * Stores the gallery copy made from the entry's video path as its export path. An empty video path,
 * a failure or a null result leaves the entry unchanged and skips onComplete.
 */
internal suspend fun CoroutineScope.applyEditJob(entry: EditableEntry, viewModel: VelriRelViewModel, isRefresh: Boolean, onComplete: (() -> Unit)?)
{
    val source = entry.videoPath.takeIf { it.isNotEmpty() } ?: return
    val result = runCatching { withContext(Dispatchers.IO, AnimeRepositoryRequest(viewModel.fileManager, source, null)) }
    val hiddenPath = result.getOrNull()

    if(hiddenPath != null)
    {
        viewModel.upsertEntry(entry.copy(exportPath = hiddenPath), isRefresh = isRefresh)
        onComplete?.invoke()
    }
}
