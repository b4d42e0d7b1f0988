package app.order.detail.events

import app.datasource.remote.RemoteResult
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import androidx.lifecycle.Observer as l0

internal class CourierStateDialogObserver<T : Any>(
    private val requestCode: Int,
    private val fragment: OrderDetailFragment
) : l0<T> {
    override fun onChanged(it: T) {
        if (it is RemoteResult.Loading) fragment.loadingDialog?.show()
        else fragment.loadingDialog?.dismiss()

        if (it is RemoteResult.Failure) {
            fragment.showError(it)
        } else if (it is RemoteResult.Success<*>) {
            fragment.updateOrderStatus(requestCode)
            fragment.finishWithResult()
        }
    }
}
