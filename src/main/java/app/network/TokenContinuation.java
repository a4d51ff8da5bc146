package app.network;

import app.async.ContinuationHandle;
import app.async.impl.ContinuationBase;

public final class TokenContinuation extends ContinuationBase {
    public TokenFetcher currentSource;
    public final TokenFetcher source;
    public Object result;
    public int state;

    public TokenContinuation(TokenFetcher source, ContinuationHandle completion) {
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
