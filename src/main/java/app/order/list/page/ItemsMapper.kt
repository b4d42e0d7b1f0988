/*
 * Maps a data source factory to the request state of its current source by switching over
 * sourceLiveData with OrderItemsSelector. When the factory emits a new source, the result follows
 * it. A null factory or sourceLiveData gives null.
 */
package app.order.list.page

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.datasource.remote.RemoteResult
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory
import com.eldarel.partner.datasource.remote.response.OrderListResponse

internal object ItemsMapper : Function<OrderListDataSourceFactory,
        LiveData<RemoteResult<OrderListResponse>>> {

    override fun apply(input: OrderListDataSourceFactory?): LiveData<RemoteResult<OrderListResponse>>? {
        return input?.sourceLiveData?.let { Transformations.switchMap(it, OrderItemsSelector) }
    }

}
