/*
 * Each invoke makes a new buffered channel, so sends suspend only once its buffer is full.
 */
package restoration

import kotlinx.coroutines.channels.Channel

/**
 * Builds the restoration screen's one-shot event channel on first use (the view model's
 * lazyPrompt).
 */
object FilterItem : () -> Channel<Any> {
    override fun invoke(): Channel<Any> = Channel(Channel.BUFFERED)
}
