package app.history.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.datasource.remote.RemoteResult

/**
 * Base of the screens of the newer transaction detail (NewDetailTransactionActivity). They share
 * the activity's view model, which loads the transaction once for all of them, and each shows the
 * state of that load through the open hooks it overrides.
 */
open class BaseDetailTransactionFragment : Fragment() {

    /**
     * Scoped to the host activity, which sets the transaction id and the footer flag on it.
     */
    val viewModel: DetailTransactionViewModel by viewModels({ requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the hooks never reach a destroyed view.
        viewModel.detailTransaction.observe(viewLifecycleOwner, Observer {
            when (it) {
                is RemoteResult.Loading -> {
                    showLoading()
                    hideContent()
                }
                is RemoteResult.Success -> {
                    hideLoading()
                    showContent()
                }
                is RemoteResult.Failure -> {
                    hideLoading()
                    showError()
                }
                else -> {
                }
            }
        })
    }

    open fun showLoading() {
    }

    open fun hideLoading() {
    }

    open fun showContent() {
    }

    open fun hideContent() {
    }

    open fun showError() {
    }
}
