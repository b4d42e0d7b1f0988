/*
 * Follows the total count of the factory's current source through OrderResponseSelector, and
 * returns null when the factory or its sourceLiveData is null.
 */
package app.order.list.page

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory

internal object ResponseMapper : Function<OrderListDataSourceFactory, LiveData<Int>> {

    override fun apply(input: OrderListDataSourceFactory?): LiveData<Int>? {
        return input?.sourceLiveData?.let { Transformations.switchMap(it, OrderResponseSelector) }
    }

}
