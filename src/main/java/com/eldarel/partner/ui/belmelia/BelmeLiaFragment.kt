/*
 * Shows a contact screen whose list is filled from the view model's contactItems and whose loader
 * restarts each time the view is resumed. Views come from the binding and from synthetic
 * accessors, so they are used only after onCreateView has returned. Permission results go to
 * EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied on this fragment.
 * A grant with request code 400 leads to callSupport, which logs an analytics event and dials a
 * number.
 */
package com.eldarel.partner.ui.belmelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentContactTadaBinding
import h7.setOnSafeClick
import id.ContactAdapter
import id.ContactClickListener
import id.BelmeLiaViewModel
import kotlinx.android.synthetic.main.fragment_contact_tada.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.shared.AnalyticManager as AnalyticsTracker
import com.eldarel.partner.common.extensions.callPhone

class BelmeLiaFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Created lazily on first access and kept for this fragment across configuration changes.
     */
    private val viewModel by viewModels<BelmeLiaViewModel>()

    private lateinit var binding: FragmentContactTadaBinding
    companion object {}




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container. The binding must be assigned here because
        // onViewCreated reads it.
        binding = FragmentContactTadaBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findNavController()

        binding.buttonBack.setOnSafeClick {
            activity?.finish()
        }

        // recyclerContact is looked up in the fragment's view, so it only resolves after
        // onCreateView has returned.
        recyclerContact.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ContactAdapter(ContactClickListener(this))
        recyclerContact.adapter = adapter

        
        // Tied to the view's lifecycle, so list updates stop when the view is destroyed and resume
        // when it is recreated.
        viewModel.contactItems.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })

        // Each time the fragment is resumed, start the loader after a short delay
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below RESUMED and restarts on the next
            // resume. If the fragment pauses within the 300 ms delay, load is skipped for that
            // resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                viewModel.contentLoader.value.load()
            }
        }

        val tracker = AnalyticsTracker.getInstance()
        requireActivity()
        tracker.logScreen("Contact us", null)
    }

    fun callSupport() {
        AnalyticsTracker.getInstance().logEvent("call_support", null)
        activity?.callPhone("5550100")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: kotlin.Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The fragment itself is passed to onRequestPermissionsResult as the PermissionCallbacks receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only request code 400 leads to a call. Grants for any other code are ignored.
        if (requestCode == 400) {
            callSupport()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanently denied permission cannot be requested again, so the app settings dialog is
        // offered instead. Any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }


}
