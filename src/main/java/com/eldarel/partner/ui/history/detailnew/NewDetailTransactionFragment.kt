package com.eldarel.partner.ui.history.detailnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentDetailTransactionBinding
import detail.BaseDetailTransactionFragment
import extensions.onClick
import support.FragmentObserver

class NewDetailTransactionFragment : BaseDetailTransactionFragment() {
    private lateinit var binding: FragmentDetailTransactionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finishing the activity closes this screen and its host together.
        binding.toolbar.buttonClose.onClick {
            activity?.finish()
        }

        // Bound to viewLifecycleOwner so updates stop when this view is destroyed, even if the
        // fragment remains.
        getViewModel().transactionState.observe(viewLifecycleOwner, FragmentObserver(this, 9))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated, which relies on it.
        binding = FragmentDetailTransactionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() { super.onDestroyView() }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
