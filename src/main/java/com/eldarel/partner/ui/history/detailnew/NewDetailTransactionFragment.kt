/*
 * Acts as a routing screen. It waits for the transaction detail result, then sends the user to a
 * screen chosen by transaction type. On success it maps trxType to a destination and navigates
 * there, removing itself from the back stack. On failure it shows the error text. Other results
 * leave the screen unchanged.
 */
package com.eldarel.partner.ui.history.detailnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.datasource.remote.RemoteResult
import app.history.detail.BaseDetailTransactionFragment
import app.model.TransactionType.*
import databinding.FragmentDetailTransactionBinding
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class NewDetailTransactionFragment : BaseDetailTransactionFragment() {
    private lateinit var binding: FragmentDetailTransactionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Anko's onClick runs its block as a coroutine on the main thread. Here that only finishes
        // the activity.
        binding.toolbar.buttonClose.onClick {
            activity?.finish()
        }

        viewModel.detailTransaction.observe(viewLifecycleOwner, Observer {
            // Only Success and Failure are handled. Any other RemoteResult leaves the screen as it
            // is.
            if (it is RemoteResult.Success) {
                // Each type opens its own screen in place of this one, so back leaves the activity;
                // types with no screen of their own show the general one.
                val destination = when (it.value.trxType) {
                    EGIFT_GENERATION, EGIFT_PACKAGE_GENERATION, EGIFT_SUBSCRIPTION -> R.id.voucherDetailTransactionFragment
                    SUBSCRIPTION_NEW, SUBSCRIPTION_RENEWAL -> R.id.subscriptionDetailTransaction
                    ACTIVATION -> R.id.activationDetailTransactionFragment
                    SUSPEND -> R.id.suspendDetailTransaction
                    else -> R.id.generalDetailTransactionFragment
                }
                // The pop-up is inclusive, so this fragment leaves the back stack. Its observer is
                // tied to viewLifecycleOwner, so when its view is destroyed the observer is
                // removed and a later detail emission can't trigger a second navigation.
                findNavController().navigate(destination, null,
                    NavOptions.Builder().setPopUpTo(R.id.newDetailTransactionFragment, true).build())
            } else if (it is RemoteResult.Failure) {
                binding.textViewError.visibility = View.VISIBLE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent container. The fragment manager attaches the
        // returned root.
        binding = FragmentDetailTransactionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() { super.onDestroyView() }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
