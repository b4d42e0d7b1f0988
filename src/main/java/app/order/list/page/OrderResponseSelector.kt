/*
 * Selects a data source's totalCount for a switchMap; a null source throws because of the !!.
 */
package app.order.list.page

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.transaction.datasource.OrderListDataSource

internal object OrderResponseSelector : Function<OrderListDataSource, LiveData<Int>> {

    override fun apply(input: OrderListDataSource?): LiveData<Int> {
        return input!!.totalCount
    }

}
