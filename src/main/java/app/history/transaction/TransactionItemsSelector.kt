/*
 * Selects the result LiveData of one data source, so the outer switchMap can follow each new
 * source as it is created.
 */
package app.history.transaction

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.datasource.remote.RemoteResult
import app.transaction.datasource.TransactionsDatasource
import com.eldarel.partner.datasource.remote.models.Transaction

object TransactionItemsSelector :
    Function<TransactionsDatasource, LiveData<RemoteResult<List<Transaction>>>> {
    override fun apply(input: TransactionsDatasource): LiveData<RemoteResult<List<Transaction>>> {
        return input.result
    }
}
