package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import databinding.PaidMembershipDetailBinding

import transactiondetail.BaseTransactionDetailFragment
import transactiondetail.ClickListenerAdapter
import transactiondetail.LiveDataObserverAdapter

class PaidMembershipDetailTransaction :
    BaseTransactionDetailFragment() {
    /**
     * Assigned in onCreateView; the loading and content overrides use it, so calling them before
     * the view exists throws.
     */
    private lateinit var binding: PaidMembershipDetailBinding
    override fun showLoading() {
        binding.uploadReceiptView.showLoading()
    }

    override fun hideLoading() {
        binding.uploadReceiptView.hideLoading()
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
        binding.buttonFinish.setOnClickListener(ClickListenerAdapter(this, 0))
        binding.toolbar.apply {
            setupScrollView(binding.scrollView)
            setOnNavigationClick { activity?.finish() }
        }
        // Read once when the view is created, so later changes to showFooter do not update the
        // footer.
        binding.footerArea.isVisible = viewModel.showFooter
        // Bound to the view lifecycle so these observers detach when the view is destroyed, even
        // if the fragment lives on.
        viewModel.transactionHeader.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 0))
        viewModel.transactionItems.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 1))
        viewModel.transactionSummary.observe(viewLifecycleOwner, LiveDataObserverAdapter(this, 2))
    }

    override fun hideContent() {
        binding.uploadReceiptView.hideContent()
    }
}
