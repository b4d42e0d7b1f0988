/*
 * Shows a contact-support screen with a back button and a vertical list whose adapter receives an
 * action handler wrapping this activity. Calling support requires CALL_PHONE. callSupport places
 * the call at once when the permission is granted, and otherwise asks through EasyPermissions with
 * request code 400. The system result is forwarded to EasyPermissions, which then calls
 * onPermissionsGranted or onPermissionsDenied. openDialer needs no permission because it only
 * opens the dialer.
 */
package com.eldarel.partner.ui.belmelia

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belmelia.BelmeLiaActionHandler
import app.belmelia.BelmeLiaAdapter
import app.shared.AnalyticManager
import app.base.BaseActivity
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_contact_tada.*
import org.jetbrains.anko.makeCall
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class BelmeLiaActivity : BaseActivity(),EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Calls support from outside the activity, as its contact rows do.
         */
        fun callSupport(activity: BelmeLiaActivity) = activity.callSupport()
    }

    /**
     * Opens the phone app's dialer with the number filled in; the user starts the call.
     */
    fun openDialer(number: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    /**
     * Goes through the back dispatcher so any registered back callbacks run before the default
     * behaviour.
     */
    private fun dismissDialog() = onBackPressedDispatcher.onBackPressed()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        setContentView(R.layout.activity_contact_tada)
        buttonBack.onClick { dismissDialog() }

        recyclerContact.apply {
            layoutManager = LinearLayoutManager(this@BelmeLiaActivity, RecyclerView.VERTICAL, false)
        }
        recyclerContact.adapter =
            BelmeLiaAdapter(BelmeLiaActionHandler(this))
        AnalyticManager.instance.logView(this, "Contact us")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // Must match the request code passed in callSupport; results with other codes are
            // ignored.
            400 -> {
                AnalyticManager.instance.logEvent("call_support")
                makeCall("5550123")
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }
    internal fun callSupport() {
        val perm = arrayOf(Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(this, *perm)) {
            // Logs the same event and calls the same number as the granted-result path, so both
            // routes behave alike.
            AnalyticManager.instance.logEvent("call_support")
            makeCall("5550123")
        } else EasyPermissions.requestPermissions(
            this,
            getString(R.string.permission_title_call_phone) + "\n" +getString(R.string.permission_desc_call_phone),
            400,
            *perm
        )
    }
}
