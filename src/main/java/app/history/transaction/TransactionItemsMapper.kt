/*
 * Follows the newest data source a factory creates and exposes that source's result stream. It
 * returns null when the factory or its source LiveData is null.
 */
package app.history.transaction

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.datasource.remote.RemoteResult
import app.transaction.datasource.TransactionsDatasource
import com.eldarel.partner.datasource.remote.models.Transaction

object TransactionItemsMapper :
    Function<TransactionsDatasource.Factory, LiveData<RemoteResult<List<Transaction>>>> {
    override fun apply(input: TransactionsDatasource.Factory?): LiveData<RemoteResult<List<Transaction>>>? {
        return input?.sourceLiveData?.let { Transformations.switchMap(it, TransactionItemsSelector) }
    }
}
