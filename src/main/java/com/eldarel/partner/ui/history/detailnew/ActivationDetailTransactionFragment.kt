package com.eldarel.partner.ui.history.detailnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bc.FragmentDetailTransactionActivationBinding
import xd.ActionClickListener
import xd.ActivationObserver
import xd.BaseFragment
import u.ObserverWrapper

class ActivationDetailTransactionFragment : BaseFragment() {
    lateinit var binding: FragmentDetailTransactionActivationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not used as parent; the returned view is attached by the fragment
        // manager.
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

        binding.buttonFinish.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        binding.toolbar.apply {
            // Qualified so binding refers to the fragment's binding, not a receiver member inside
            // apply.
            this.setupScrollView(this@ActivationDetailTransactionFragment.binding.scrollView)
            this.setOnBackClickListener {
                // Back finishes the whole host activity, not just this fragment.
                activity?.finish()
            }
        }
        // Read once when the view is created; later changes to needToShowAction are not applied.
        binding.footerArea.visibility =
            if (viewModel().needToShowAction) View.VISIBLE else View.GONE

        // Observers are bound to viewLifecycleOwner, so a recreated view does not stack duplicate
        // observers.
        viewModel().clickDetail.observe(
            viewLifecycleOwner,
            ActivationObserver(this, 0)
        )

        viewModel().transactionDetails.observe(
            viewLifecycleOwner,
            ObserverWrapper(this, 7)
        )

        viewModel().actions.observe(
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
