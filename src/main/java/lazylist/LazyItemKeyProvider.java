/*
 * Item key function that only stores a state holder and an index as public fields, with no
 * behavior of its own.
 */
package lazylist;

import layout.ItemKeyFunction;
import state.LazyStateHolder;

public final class LazyItemKeyProvider implements ItemKeyFunction {
    public final int index;
    public final LazyStateHolder state;

    public LazyItemKeyProvider(LazyStateHolder lazyStateHolder, int index) {
        this.index = index;
        this.state = lazyStateHolder;
    }
}
