/*
 * Turns each RemoteResult<VoidTransactionResponse> into feedback on the redeem-point detail
 * fragment. A Success shows a long toast with the void-success text and then finishes the hosting
 * activity. An ApiFailure shows a fixed void-failed message and ignores any message in the
 * response. Other non-Loading states only hide the loader.
 */
package app.history.detail.redeemegift

import android.widget.Toast
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.VoidTransactionResponse
import com.eldarel.partner.ui.history.detail.redeemegift.DetailRedeemPointFragment
import id.tada.partner.R

internal class RedeemPointVoidObserver(private val fragment: DetailRedeemPointFragment) :
    Observer<RemoteResult<VoidTransactionResponse>> {

    override fun onChanged(result: RemoteResult<VoidTransactionResponse>) {
        // Loading calls showLoader; any other result calls dismissLoader before the branch below.
        if (result is RemoteResult.Loading) fragment.showLoader() else fragment.dismissLoader()
        when (result) {
            is RemoteResult.Success -> {
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.message_void_success),
                    Toast.LENGTH_LONG
                ).show()

                // The ?. call skips finish when the fragment has no activity, so the screen stays
                // open after the toast.
                fragment.activity?.finish()
            }

            is RemoteResult.Failure.ApiFailure -> {
                val error = fragment.getString(R.string.message_void_failed)
                fragment.showMessage(error)
            }

            else -> Unit
        }
    }
}
