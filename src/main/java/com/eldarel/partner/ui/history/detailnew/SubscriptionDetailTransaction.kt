package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import bc.FragmentDetailTransactionSubscriptionBinding
import id.tada.partner.R
import xd.BaseDetailTransactionFragment

public class SubscriptionDetailTransaction : BaseDetailTransactionFragment() {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    public lateinit var binding: FragmentDetailTransactionSubscriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and left unattached; the fragment manager adds the returned root
        // to the container.
        val _inflate = layoutInflater.inflate(
            R.layout.fragment_detail_transaction_subscription,
            null,
            false,
        )
        val binding = FragmentDetailTransactionSubscriptionBinding.bind(_inflate)
        // showLoading, hideLoading and showError read this field, so they must not run before
        // onCreateView.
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
        // Read once per view creation; later changes to n show only after the view is recreated.
        binding.footerArea.isVisible = viewModel.n

        // Observers bound to viewLifecycleOwner are removed with the view, so a recreated view
        // does not add duplicates.
        viewModel.w.observe(viewLifecycleOwner, {
        })
        viewModel.x.observe(viewLifecycleOwner, {
            binding.uploadReceiptView.setDataFromServer(it)
        })
        viewModel.t.observe(viewLifecycleOwner, {
        })
        viewModel.r.observe(viewLifecycleOwner, {
        })
    }

    override fun showLoading() {
        binding.uploadReceiptView.showLoading()
    }

    override fun hideLoading() {
        binding.uploadReceiptView.hideLoading()
    }

    override fun showError() {
        binding.uploadReceiptView.showError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
