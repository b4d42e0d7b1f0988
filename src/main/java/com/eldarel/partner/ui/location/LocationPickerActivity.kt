/*
 * Lets the user pick a location on a map and closes with RESULT_OK when they continue. onCreate
 * inflates the layout, shows the loading state, observes the view model's location and requests
 * the map asynchronously. Location permission is handled through EasyPermissions.
 * onRequestPermissionsResult forwards system results to the two callbacks. A grant for request 600
 * requests the map again, and a permanently denied permission opens the app settings dialog.
 */
package com.eldarel.partner.ui.location

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import com.google.android.gms.maps.SupportMapFragment
import databinding.ActivityLocationPickerBinding
import id.tada.partner.R
import locationpicker.LocationPickerViewModel
import locationpicker.MapReadyCallback
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import shared.LocationObserver

class LocationPickerActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    internal lateinit var binding: ActivityLocationPickerBinding
    internal val viewModel: LocationPickerViewModel by viewModels()
    /**
     * Lazy, so findFragmentById runs only after setContentView has added R.id.map. If it ran
     * earlier, it would return null and the non-null cast would throw.
     */
    private val mapFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        System.out.println("onPermissionsDenied")
        // The settings dialog appears only when a permission was denied permanently; an ordinary
        // denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        System.out.println("onPermissionsGranted")
        // 600 is the request code of the location permission request
        if (requestCode == 600) {
            mapFragment.getMapAsync(MapReadyCallback(this, 0))
        }
    }

    /**
     * While loading, the name and address are INVISIBLE, so they keep their layout space. Continue
     * is disabled, so no result can be sent until loading ends.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmerLayout.startShimmerAnimation()
            binding.shimmerLayout.setVisibility(View.VISIBLE)
            binding.tvName.setVisibility(View.INVISIBLE)
            binding.tvAddress.setVisibility(View.INVISIBLE)
            binding.bContinue.setEnabled(false)
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.tvName.setVisibility(View.VISIBLE)
            binding.tvAddress.setVisibility(View.VISIBLE)
            binding.bContinue.setEnabled(true)
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityLocationPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLoading(true)
        binding.fabBack.setOnClickListener {
            finish()
        }

        binding.bContinue.setOnClickListener {
            // Only the result code is set; no Intent data is attached here.
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.location.observe(this, LocationObserver(this, 5))
        mapFragment.getMapAsync(MapReadyCallback(this, 1))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object
}
