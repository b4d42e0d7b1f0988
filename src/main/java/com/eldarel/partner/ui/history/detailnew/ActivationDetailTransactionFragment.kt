/*
 * Detail screen for an activation transaction, built on BaseDetailTransactionFragment. It inflates
 * its own binding. In onViewCreated, the finish button and the toolbar's back action both close
 * the host activity. Footer visibility is set from viewModel.hasLoaded, and observers are
 * registered on three LiveData of the viewModel. Those observers are bound to viewLifecycleOwner,
 * so they stop when the view is destroyed.
 */
package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.history.detail.BaseDetailTransactionFragment
import databinding.FragmentDetailTransactionActivationBinding

class ActivationDetailTransactionFragment : BaseDetailTransactionFragment() {
    lateinit var binding: FragmentDetailTransactionActivationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent; the fragment framework attaches the returned root
        // to the container itself.
        binding = FragmentDetailTransactionActivationBinding.inflate(
            inflater,
            null,
            false
        )
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFinish.setOnClickListener {
            activity?.finish()
        }
        binding.toolbar.apply {
            this.setupScrollView(this@ActivationDetailTransactionFragment.binding.scrollView)
            this.setOnBackClickListener {
                activity?.finish()
            }
        }
        // Read once when the view is created; later changes to hasLoaded are not applied.
        binding.footerArea.visibility =
            if (viewModel.hasLoaded) View.VISIBLE else View.GONE

        // ActivationObserver serves both clickDetail and actions; the two registrations differ
        // only in the integer argument passed with the fragment.
        viewModel.clickDetail.observe(
            viewLifecycleOwner,
            ActivationObserver(this, 0)
        )

        viewModel.transactionDetails.observe(
            viewLifecycleOwner,
            ObserverWrapper(this, 7)
        )

        viewModel.actions.observe(
            viewLifecycleOwner,
            ActivationObserver(this, 1)
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
