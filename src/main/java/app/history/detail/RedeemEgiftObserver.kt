/*
 * Reacts to a RemoteResult emission. On success it bundles the transaction passed at construction
 * with the egift detail and navigates along R.id.toRedeemEgiftFragment. On failure it hides the
 * progress bar and shows the error text in the fragment's view.
 */
package app.history.detail

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.ui.history.detail.DetailTransactionFragment
import id.tada.partner.R

class RedeemEgiftObserver<T>(
    val fragment: DetailTransactionFragment,
    val response: TransactionDetailResponse
) : Observer<T> {
    override fun onChanged(result: T) {
        // The cast throws ClassCastException unless T is a RemoteResult, so this observer fits
        // only LiveData of RemoteResult values.
        result as RemoteResult<*>
        when (result) {
            is RemoteResult.Success<*> -> {
                // A null value is stored as a null parcelable, while a value of another type makes
                // the cast throw.
                val cardDetail = result.value as DetailEgiftResponse?

                val bundle = Bundle()
                bundle.putParcelable("DETAIL_TRANSACTION", response)
                bundle.putParcelable("DETAIL_EGIFT", cardDetail)

                fragment.navigateTo(R.id.toRedeemEgiftFragment, bundle)
            }
            is RemoteResult.Failure -> {
                // requireView throws if the result arrives while the fragment has no view.
                val progressBar = fragment.requireView().findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.visibility = View.GONE

                val textError = fragment.requireView().findViewById<TextView>(ViewIds.textViewError)
                textError.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }
}
