/*
 * Shows a suspended transaction's detail screen using the same pattern. onCreateView inflates the
 * suspend layout and stores its binding inside also. onViewCreated hooks the toolbar to the scroll
 * view and makes its back action finish the host activity. Of the viewModel's streams, only
 * transactionSummary is observed here, and it is bound to the view lifecycle.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.history.detail.BaseDetailTransactionFragment
import databinding.FragmentDetailTransactionSuspendBinding
import id.tada.partner.R

public class SuspendDetailTransaction : BaseDetailTransactionFragment() {

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }

    public lateinit var binding: FragmentDetailTransactionSuspendBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned inside also before the root is returned, so it is ready when
        // onViewCreated runs. The root itself comes back unchanged as the fragment's view.
        return layoutInflater.inflate(
            R.layout.fragment_detail_transaction_suspend,
            null,
            false
        ).also {
            binding = FragmentDetailTransactionSuspendBinding.bind(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar
            .apply {
                setupScrollView(binding.scrollView)
                setOnBackClickListener {
                    activity?.finish()
                }
            }

        viewModel.transactionSummary.observe(viewLifecycleOwner, {
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
