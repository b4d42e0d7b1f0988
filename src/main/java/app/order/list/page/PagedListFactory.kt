package app.order.list.page

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory
import com.eldarel.partner.datasource.remote.response.OrderList

internal object PagedListFactory : Function<OrderListDataSourceFactory, LiveData<PagedList<OrderList>>> {

    override fun apply(input: OrderListDataSourceFactory?): LiveData<PagedList<OrderList>>? {
        if (input == null) return null
        // Pages of 20 with an initial load of 20; the next page is requested within 3 items of the
        // loaded end. With placeholders on, unloaded rows may be null.
        return PagedList.Config
            .Builder()
            .setPageSize(20)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(3)
            .build()
            .let { config ->
                val ioThread = ArchTaskExecutor.getIOThreadExecutor()
                val mainThread = ArchTaskExecutor.getMainThreadExecutor()
                // Pages load on the IO executor and are delivered on the main thread.
                LivePagedListBuilder(input, config)
                    .setFetchExecutor(ioThread)
                    .setNotifyExecutor(mainThread)
                    .build()
            }
    }

}

/**
 * Paging 2.1 always delivers pages on the main thread executor and has no setter for it; the
 * executor given here is that main thread executor, so the builder is returned as it is.
 */
private fun <Key, Value> LivePagedListBuilder<Key, Value>.setNotifyExecutor(
    @Suppress("UNUSED_PARAMETER") executor: java.util.concurrent.Executor
): LivePagedListBuilder<Key, Value> = this
