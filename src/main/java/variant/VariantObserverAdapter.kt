package variant

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.datasource.remote.RemoteResult
import app.util.handleFailure
import id.tada.partner.R

/**
 * Reports one toggle of option variantId: the loader shows while the call runs; on success the
 * option keeps the new state, on failure its switch goes back and the error is shown.
 */
class VariantObserverAdapter(
    private val activity: BaseActivity,
    private val variantId: Int,
    private val enabled: Boolean,
) : Observer<RemoteResult<*>> {
    override fun onChanged(result: RemoteResult<*>?) {
        if (result is RemoteResult.Loading) {
            activity.showLoader()
            return
        }
        activity.hideLoader()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerViewVariant).adapter as VariantAdapter
        when (result) {
            is RemoteResult.Success<*> -> adapter.setAvailable(variantId, enabled)
            is RemoteResult.Failure -> {
                // Rebinding shows the state the option still has.
                adapter.notifyDataSetChanged()
                handleFailure(activity, result, null, null)
            }
            else -> {}
        }
    }
}
