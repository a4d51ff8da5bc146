/*
 * Holds the suspended state of TokenFetcher.fetch for Kotlin's coroutine machinery. When resumed,
 * invokeSuspend saves the resume value in result, sets the sign bit of state and calls fetch again
 * with this object, so fetch can carry on from its saved state.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public TokenFetcher currentSource;
    public final TokenFetcher source;
    public Object result;
    public int state;

    public TokenContinuation(TokenFetcher source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.fetch(this);
    }
}
