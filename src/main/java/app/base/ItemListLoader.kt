package app.base

internal class ItemListLoader(
    private val viewModel: PremiumViewModel,
    private val items: List<Pair<*, *>>
) {
    suspend fun load() {
        // first() throws NoSuchElementException when items is empty; only the first pair is
        // synced.
        viewModel.syncPremiumState(items.first())
    }
}
