// Stand-in for com.airbnb.android:epoxy-paging3 (PagingDataEpoxyController), which no registry here
// serves. It presents PagingData with paging-common's PagingDataPresenter (the same engine the real
// AsyncPagingDataDiffer uses), rebuilds the models whenever the pages change and asks the presenter
// for the item at each bound position so the next pages load.
package com.airbnb.epoxy.paging3

import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers

abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            requestModelBuild()
        }
    }

    /** Builds the model for the item at [currentPosition]; [item] is null while it is a placeholder. */
    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    /** Adds the item models; override to put other models around them. */
    open fun addModels(models: List<EpoxyModel<*>>) {
        add(models)
    }

    final override fun buildModels() {
        // Every build calls buildItemModel for every position, using peek so that building does
        // not itself load pages; the library instead caches built models and rebuilds only the
        // positions whose items changed.
        val models = (0 until presenter.size).map { buildItemModel(it, presenter.peek(it)) }
        addModels(models)
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?,
    ) {
        // As in the library, the adapter position is taken as the item index; reading it hints
        // the presenter to load the pages around it.
        if (presenter.size > 0) presenter.get(position.coerceIn(0, presenter.size - 1))
    }

    /** Presents [pagingData]; suspends while it is the current data, until the next submit. */
    open suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.removeLoadStateListener(listener)

    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    fun refresh() = presenter.refresh()

    fun retry() = presenter.retry()
}
