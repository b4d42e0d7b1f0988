/*
 * Shows a subscription transaction's detail screen. onCreateView inflates and binds the layout.
 * onViewCreated then makes the finish button and the toolbar back action close the host activity,
 * and subscribes to the shared viewModel's LiveData, where transactionData is the stream whose
 * handler feeds uploadReceiptView. The base class's loading, done and error callbacks switch that
 * same view between its process, receipt and failed states, so binding must be set before any of
 * them runs.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.history.detail.BaseDetailTransactionFragment
import databinding.FragmentDetailTransactionSubscriptionBinding
import id.tada.partner.R

public class SubscriptionDetailTransaction : BaseDetailTransactionFragment() {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * This is lateinit and is assigned in onCreateView, so reading it before the view is created
     * throws.
     */
    public lateinit var binding: FragmentDetailTransactionSubscriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent and attachToRoot false, so the root does not take
        // layout params from container. The fragment framework attaches the returned root itself.
        val _inflate = layoutInflater.inflate(
            R.layout.fragment_detail_transaction_subscription,
            null,
            false,
        )
        val binding = FragmentDetailTransactionSubscriptionBinding.bind(_inflate)
        this.binding = binding
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFinish.setOnClickListener {
            activity?.finish()
        }

        binding.toolbar
            .apply {
                setupScrollView(binding.scrollView)
                setOnBackClickListener {
                    activity?.finish()
                }
            }
        // Read once per view creation; later changes to hasLoaded show only after the view is
        // recreated.
        binding.footerArea.isVisible = viewModel.hasLoaded

        viewModel.transactionHeader.observe(viewLifecycleOwner, {
        })
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on each onViewCreated without building up.
        viewModel.transactionData.observe(viewLifecycleOwner, {
            binding.uploadReceiptView.setDataFromServer(it)
        })
        viewModel.transactionItems.observe(viewLifecycleOwner, {
        })
        viewModel.transactionSummary.observe(viewLifecycleOwner, {
        })
    }

    override fun showLoading() {
        binding.uploadReceiptView.showProcessAnimated()
    }

    override fun hideLoading() {
        binding.uploadReceiptView.showReceipt()
    }

    override fun showError() {
        binding.uploadReceiptView.showFailedAnimated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
