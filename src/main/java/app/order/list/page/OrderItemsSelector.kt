/*
 * Selects a data source's networkState so that a switchMap tracks the request state of whichever
 * source is current. The input must be non-null, because the !! throws otherwise.
 */
package app.order.list.page

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.datasource.remote.RemoteResult
import app.transaction.datasource.OrderListDataSource
import com.eldarel.partner.datasource.remote.response.OrderListResponse

internal object OrderItemsSelector : Function<OrderListDataSource,
        LiveData<RemoteResult<OrderListResponse>>> {

    override fun apply(input: OrderListDataSource?): LiveData<RemoteResult<OrderListResponse>> {
        return input!!.networkState
    }

}
