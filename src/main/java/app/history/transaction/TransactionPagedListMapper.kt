/*
 * Builds a LiveData of paged lists from a factory, loading 20 items at first and 20 per page after
 * that. Placeholders are enabled, so unloaded positions are counted but appear as null items in
 * the adapter.
 */
package app.history.transaction

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.transaction.datasource.TransactionsDatasource
import com.eldarel.partner.datasource.remote.models.Transaction

object TransactionPagedListMapper :
    Function<TransactionsDatasource.Factory, LiveData<PagedList<Transaction>>> {
    override fun apply(input: TransactionsDatasource.Factory?): LiveData<PagedList<Transaction>>? {
        return input?.let { LivePagedListBuilder(it,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20)
                .build()
        ).build() }
    }
}
