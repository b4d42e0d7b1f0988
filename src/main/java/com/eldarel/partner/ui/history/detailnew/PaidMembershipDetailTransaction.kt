/*
 * Shows the detail screen for a paid membership transaction on top of
 * BaseDetailTransactionFragment. onCreateView has to run before the other overrides, because each
 * of them reaches the binding that it assigns. Once the view exists, the header, item and summary
 * data from the shared viewModel go to LiveDataObserverAdapter instances tagged 0, 1 and 2.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import databinding.PaidMembershipDetailBinding

import app.history.detail.BaseDetailTransactionFragment

class PaidMembershipDetailTransaction :
    BaseDetailTransactionFragment() {
    /**
     * Assigned in onCreateView, so calling any loading or hide override before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaidMembershipDetailBinding
    /**
     * Loading and its end both act on uploadReceiptView, which swaps between a processing
     * animation and the receipt.
     */
    override fun showLoading() {
        binding.uploadReceiptView.showProcessAnimated()
    }

    override fun hideLoading() {
        binding.uploadReceiptView.showReceipt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaidMembershipDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The finish button and the toolbar back action both close the host activity instead of
        // popping only this fragment.
        binding.buttonFinish.setOnClickListener { activity?.finish() }
        binding.toolbar.apply {
            setupScrollView(binding.scrollView)
            setOnBackClickListener { activity?.finish() }
        }
        // Read once when the view is created, so later changes to hasLoaded do not update the
        // footer.
        binding.footerArea.isVisible = viewModel.hasLoaded
        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not stacked up when it is recreated.
        viewModel.transactionHeader.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 0))
        viewModel.transactionItems.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 1))
        viewModel.transactionSummary.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 2))
    }

    override fun hideContent() {
        binding.uploadReceiptView.hideView(binding.uploadReceiptView.binding.contentUploadReceipt)
    }
}
