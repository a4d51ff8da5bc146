/*
 * A coroutine body that builds a Coil request for imageId with the same options as the view
 * model's bitmap loader. The request runs through the view model's image loader.
 */
package app.enhance

import coil.request.ImageRequest
import coil.size.Precision
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadImageCoroutine(private val viewModel: EnhanceViewModel, private val imageId: String) : suspend (CoroutineScope) -> Unit {
    /** The form launched from Java as a coroutine body; the continuation is the launch's own. */
    constructor(viewModel: EnhanceViewModel, imageId: String, continuation: Continuation<*>?) : this(viewModel, imageId)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val request = ImageRequest.Builder(viewModel.context)
            .data(imageId)
            .allowHardware(false)
            .precision(Precision.EXACT)
            .build()
        // The result of the request is discarded, so this call returns nothing to its caller.
        viewModel.imageRequestFactory.execute(request)
    }
}
