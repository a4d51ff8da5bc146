/*
 * Function objects that carry a job's arguments and, when launched, call the matching anime job
 * extension on the launching scope.
 */
package app.velrirel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The view model's launch of [transformImageJob]: the picked image becomes an anime result. */
class TransformImageJob(
    private val viewModel: VelriRelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.transformImageJob(viewModel)
    }
}

/** The view model's launch of [generateVideoJob] for [entry]. */
class GenerateVideoJob(
    private val viewModel: VelriRelViewModel,
    private val entry: EditableEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each launch uses the entry captured at construction, so a later selection change does not
     * redirect it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.generateVideoJob(viewModel, entry)
    }
}

/** The view model's launch of [applyEditJob]: [entry]'s video is exported, then [onComplete] runs. */
class ApplyEditJob(
    private val entry: EditableEntry,
    private val viewModel: VelriRelViewModel,
    private val isRefresh: Boolean,
    private val onComplete: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Entry comes first here, unlike GenerateVideoJob, matching applyEditJob's order; a null
     * onComplete is passed on as is.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.applyEditJob(entry, viewModel, isRefresh, onComplete)
    }
}
