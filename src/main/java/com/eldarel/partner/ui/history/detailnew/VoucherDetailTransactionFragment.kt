/*
 * Shows the detail screen for a voucher transaction. onCreateView inflates the binding, so it must
 * run before onViewCreated. onViewCreated makes the finish button and the toolbar back action
 * close the host activity. It sets the footer's visibility from viewModel.hasLoaded and attaches
 * observers for transactionData, voucherData and resultData.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.history.detail.BaseDetailTransactionFragment
import databinding.FragmentDetailTransactionVoucherBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class VoucherDetailTransactionFragment : BaseDetailTransactionFragment() {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetailTransactionVoucherBinding

    val stateHolder = StateHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailTransactionVoucherBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFinish.onClick {
            activity?.finish()
        }

        binding.toolbar.apply {
            setupScrollView(binding.scrollView)
            setOnBackClickListener {
                activity?.finish()
            }
        }

        // This is read once each time the view is created, so a later change to hasLoaded does not
        // re-run this check.
        binding.footerArea.visibility = if (viewModel.hasLoaded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a recreated view does not keep stale subscriptions.
        viewModel.transactionData.observe(viewLifecycleOwner, TransactionObserver(this, 0))

        viewModel.voucherData.observe(viewLifecycleOwner, FragmentObserver(this, 11))

        viewModel.resultData.observe(viewLifecycleOwner, TransactionObserver(this, 1))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex = 0
    }
}
