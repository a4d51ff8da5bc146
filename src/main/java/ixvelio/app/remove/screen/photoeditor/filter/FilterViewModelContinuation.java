/*
 * State object for a suspended FilterViewModel.collectFilterUris call, holding the locals that
 * call needs while it waits, such as maps, an iterator and a string. On resume it stores the
 * result and calls collectFilterUris again with itself, so that method can continue from label.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterViewModelContinuation extends ContinuationImpl {
    public FilterViewModel model;
    public Map cache;
    public Iterator iterator;
    public Map uris;
    public String token;
    public Object result;
    public int label;
    public final FilterViewModel viewModel;

    public FilterViewModelContinuation(FilterViewModel filterViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return FilterViewModel.collectFilterUris(this.viewModel, null, this);
    }
}
