/*
 * Holds two snapshot-backed int states, firstIndex and firstOffset, with no logic of its own.
 */
package lazylist;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class ScrollIndexState {
    public ParcelableSnapshotMutableIntState firstIndex;
    public ParcelableSnapshotMutableIntState firstOffset;
}
