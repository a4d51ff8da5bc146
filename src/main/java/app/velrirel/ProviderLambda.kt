/*
 * Single-constant enum used as a stateless channel factory.
 */
package app.velrirel

import kotlinx.coroutines.channels.Channel

/** Builds the anime result view model's one-shot event channel on first use (its events). */
enum class ProviderLambda : () -> Channel<Any> {
    PROVIDER_LAMBDA;

    /**
     * Each call builds a new buffered channel; sends suspend once its buffer is full.
     */
    override fun invoke(): Channel<Any> = Channel(Channel.BUFFERED)
}
