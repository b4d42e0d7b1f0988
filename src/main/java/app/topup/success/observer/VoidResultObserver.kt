/*
 * Reports the outcome of the void request that TrxVoidObserver starts. The loader shows only while
 * the result is Loading. On success, a long toast appears and the hosting activity closes. On an
 * API failure, a failure toast appears and the screen stays open. Other failures only hide the
 * loader.
 */
package app.topup.success.observer

import android.widget.Toast
import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.topup.topupsuccess.TopUpSuccessFragment
import id.tada.partner.R
import androidx.lifecycle.Observer
import com.common.android.util.ext.showToastMessage

class VoidResultObserver(private val fragment: TopUpSuccessFragment) : Observer<RemoteResult<*>> {

    override fun onChanged(result: RemoteResult<*>) {
        if (result is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        when (result) {
            is RemoteResult.Success<*> ->{
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.message_void_success),
                    Toast.LENGTH_LONG
                ).show()

                // Activity is null once the fragment is detached; in that case only the toast
                // appears.
                fragment.activity?.finish()
            }
            is RemoteResult.Failure.ApiFailure -> {
                fragment.showToastMessage(
                    fragment.getString(R.string.message_void_failed)
                )
            }
            else -> {}
        }
    }
}
