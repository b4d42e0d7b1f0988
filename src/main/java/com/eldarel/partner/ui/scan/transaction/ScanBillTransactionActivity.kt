/*
 * Hosts a scanner fragment under a layout with close and flash buttons, and starts scanning only
 * if the camera permission is already held, otherwise asking for it through EasyPermissions. Both
 * permission callbacks are empty.
 */
package com.eldarel.partner.ui.scan.transaction

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.eldarel.scanner.ScanFragment
import id.tada.partner.R
import app.base.BaseActivity
import pub.devrel.easypermissions.EasyPermissions
import databinding.ActionLayoutBinding

class ScanBillTransactionActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    lateinit var binding: ActionLayoutBinding

    /**
     * Resolved on first use, so the fragment must already be attached under this id; the cast
     * throws if a different fragment type sits there.
     */
    val scanFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.scannerFragment) as ScanFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.content.buttonClose.setOnClickListener {
            finish()
        }
        binding.content.buttonFlash.setOnClickListener {
            scanFragment.toggleFlash()
        }
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Starts the scanner once the activity is created
            lifecycleScope.launchWhenCreated {
                scanFragment.startScanning()
            }
        } else {
            // Request code 98 tags this request in the callbacks; the rationale joins title and
            // description with a newline.
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_title_camera) + "\n" + getString(R.string.permission_desc_camera),
                98,
                *perms
            )
        }
    }

    /**
     * Empty: nothing here acts on the request's outcome.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    companion object
}
