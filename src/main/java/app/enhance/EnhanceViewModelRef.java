/*
 * Wraps an EnhanceViewModel as a NetworkListener and stores only the reference.
 */
package app.enhance;

import app.network.NetworkListener;

public final class EnhanceViewModelRef implements NetworkListener {
    public final EnhanceViewModel viewModel;

    public EnhanceViewModelRef(EnhanceViewModel enhanceViewModel) {
        this.viewModel = enhanceViewModel;
    }
}
