package com.eldarel.partner.ui.belmelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentContactTadaBinding
import h7.h
import id.ContactAdapter
import id.ContactClickListener
import id.BelmeLiaViewModel
import kotlinx.android.synthetic.main.fragment_contact_tada.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observer.ViewObserver
import si.b_2
import si.c_2
import util.AnalyticsTracker
import util.callPhone

class BelmeLiaFragment : Fragment(), c_2.a_2 {
    private val viewModel by viewModels<BelmeLiaViewModel>()

    private lateinit var binding: FragmentContactTadaBinding
    companion object




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactTadaBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findNavController()

        binding.buttonBack.h {
            activity?.finish()
        }

        recyclerContact.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ContactAdapter(ContactClickListener(this))
        recyclerContact.adapter = adapter

        
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.contactItems.observe(viewLifecycleOwner, ViewObserver(this, 3))

        // Each time the fragment is resumed, start the loader after a short delay
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block on pause and starts it again on each resume, so
            // load runs at most once per resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // If the fragment leaves RESUMED within these 300 ms, the block is cancelled
                // during the delay and load is skipped until the next resume.
                delay(300)
                viewModel.contentLoader.value.load()
            }
        }

        val tracker = AnalyticsTracker.getInstance()
        requireActivity()
        tracker.trackScreen("Contact us", null)
    }

    fun callSupport() {
        AnalyticsTracker.getInstance().trackEvent("call_support", null)
        // Through the safe call, nothing happens when the fragment is not attached to an activity.
        activity?.callPhone("5550100")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: kotlin.Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The fragment itself is passed to c_2.b as the c_2.a_2 receiver.
        c_2.b(requestCode, permissions, grantResults, this)
    }

    override fun c(requestCode: Int, perms: MutableList<String>) {
        // Only request code 400 leads to callSupport; any other code does nothing here.
        if (requestCode == 400) {
            callSupport()
        }
    }

    override fun b(requestCode: Int, perms: MutableList<String>) {
        if (ti.d_2.d(this).g(perms)) {
            b_2.b_3(this).a().b()
        }
    }


}
