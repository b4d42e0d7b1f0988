/*
 * Shows a transaction's detail for types that have no dedicated screen, and closes the hosting
 * activity from either the finish button or the toolbar back button. onCreateView must assign the
 * binding before onViewCreated uses it. Footer visibility comes from the view model's hasLoaded
 * flag. Three observers feed the transaction's data, events and state back into this fragment,
 * whose showLoading, showContent and showError overrides switch the receipt view between its
 * process, receipt and failed displays.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.history.detail.BaseDetailTransactionFragment
import databinding.FragmentDetailTransactionGeneralBinding

class GeneralDetailTransactionFragment : BaseDetailTransactionFragment() {
    lateinit var binding: FragmentDetailTransactionGeneralBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFinish.setOnClickListener {
            activity?.finish()
        }

        binding.toolbar.setupScrollView(binding.scrollView)
        binding.toolbar.setOnBackClickListener {
            activity?.finish()
        }

        // The activity sets hasLoaded from its footer extra, so the footer appears only when the
        // caller asked for it.
        binding.footerArea.visibility = if(viewModel.hasLoaded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // DetailObserver serves both data and state here, told apart by its second argument: 0 for
        // data, 1 for state.
        viewModel.transactionData.observe(viewLifecycleOwner, DetailObserver(this, 0))
        viewModel.transactionEvent.observe(viewLifecycleOwner, DetailEventObserver(this, 0))
        viewModel.transactionState.observe(viewLifecycleOwner, DetailObserver(this, 1))
    }

    override fun showLoading() { binding.uploadReceiptView.showProcessAnimated() }

    override fun showContent() { binding.uploadReceiptView.showReceipt() }

    override fun showError() { binding.uploadReceiptView.showFailedAnimated() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This assigns the lateinit binding that onViewCreated reads. Reaching binding before this
        // runs throws.
        binding = FragmentDetailTransactionGeneralBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() { super.onDestroyView() }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
