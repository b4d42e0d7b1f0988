/*
 * Drives the login screen. It reads credentials, starts the login on the shared auth view model
 * and reacts to two LiveData streams: one for load state and errors, one for partner info. When
 * partner info arrives, it saves the country code and moves to MainActivity. The screen also lets
 * the user call support, which sits behind a CALL_PHONE permission request handled through
 * EasyPermissions, or open a WhatsApp chat. In addition, it shows the result of an app version
 * check, which can end the activity or start an update flow.
 */
package com.eldarel.partner.ui.auth

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.ui.main.MainActivity
import app.auth.AuthViewModel
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import app.shared.AnalyticManager
import app.ui.common.AppUpdateViewModel
import app.ui.common.UpdateAppDialog
import app.util.CoroutineUtils
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_login.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class LoginFragment : BaseDialogFragment(R.layout.fragment_login), EasyPermissions.PermissionCallbacks {
    /**
     * Both view models are scoped to the host activity, so their state lives past this fragment's
     * view and is shared with any other fragment of that activity that asks for the same type.
     */
    private val vm by viewModels<AuthViewModel>({ requireActivity() })
    private val vmAppVersion by viewModels<AppUpdateViewModel>({ requireActivity() })
    private val application by inject<TadaPartnerApp>()
    private fun showLoading() {
        showLoader()
    }

    private fun hideLoading() {
        dismissLoader()
    }

    fun callSupport() {
        AnalyticManager.analytics.logView("call_support")
        startActivity(
            Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:5550100")
            )
        )
    }

    private fun attemptLogin() {
        CoroutineUtils.hideKeyboard(this)

        // The username is trimmed but the password is not, so a username of only spaces counts as
        // empty and is rejected, while spaces in the password are kept.
        val username = textInputUser.text.toString().trim()
        val password = textInputPassword.text.toString()
        if (username.isNotEmpty() && password.isNotEmpty()) {
            AnalyticManager.analytics.logView("login")


            // Nothing is returned here; the outcome comes back through the vm.loadState and
            // vm.partnerInfo observers set up in onViewCreated.
            vm.scope.launch(Dispatchers.IO) {
                vm.doLoginTerminal(username, password)
            }
        } else {
            CoroutineUtils.showMessage(this, "Please check your credential")
        }

    }

    private fun checkCallPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)

        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            // Have permission
            callSupport()
        } else {
            // Request code 99 must match the check in onPermissionsGranted, or a grant would not
            // start the call.
            EasyPermissions.requestPermissions(
                this,
                "${getString(R.string.permission_title_call_phone)}\n${getString(R.string.permission_desc_call_phone)}",
                99, *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passing the result on to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 99) callSupport()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only after a permanent denial; after a plain denial nothing
        // happens, and the next tap on the call button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                requireActivity(),
                perms
            )
        ) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // When appUpdateManager is null, the safe call skips registration; any exception is
            // printed rather than failing onStart.
            vmAppVersion.appUpdateManager?.registerListener(vmAppVersion.installStateListener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStop() {
        // This undoes the registration made in onStart, so the listener is attached only while the
        // fragment is started.
        vmAppVersion.unregisterInstallListener()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardContactSupport.visibility = View.VISIBLE
        buttonCall.setOnClickListener {
            checkCallPermission()
        }
        buttonChat.setOnClickListener {
            AnalyticManager.analytics.logView("chat_support")
            activity?.let { CoroutineUtils.openWhatsApp(it, "+15555550123") }
        }

        buttonLogin.setOnClickListener {
            attemptLogin()
        }

        AnalyticManager.analytics.logView(activity, "Login")
        // Every state other than Loading hides the loader. A 403 API failure shows the credential
        // message, other API failures go to showError, and an UnknownFailure shows the no-internet
        // message.
        vm.loadState.observe(viewLifecycleOwner, { state ->
            if (state is RemoteResult.Loading) showLoading() else hideLoading()
            if (state is RemoteResult.Failure.ApiFailure) {
                val result = state
                if (result.code == 403) {
                    CoroutineUtils.showMessage(this, getString(R.string.error_message_credential))
                }else {
                    CoroutineUtils.showError(this, state)
                }
            }

            if (state is RemoteResult.Failure.UnknownFailure) {
                CoroutineUtils.showMessage(this, getString(R.string.error_message_no_internet))
            }
        })

        vm.partnerInfo.observe(viewLifecycleOwner, { partnerInfo ->
            if (partnerInfo != null) {
                // The country code is saved before MainActivity starts; if distributor or its
                // countryCode is null, "ID" is stored.
                application.getPreferences().edit {
                    putString(
                        PreferenceKey.COUNTRY_CODE.name,
                        partnerInfo.distributor?.countryCode ?: "ID"
                    )
                }
                val intent = Intent(
                    activity, MainActivity::class.java
                )
                startActivity(intent)
                // Finishing the activity keeps the login screen off the back stack once
                // MainActivity is open.
                activity?.finish()
            }
        })
        vmAppVersion.checkVersion().observe(viewLifecycleOwner, { updateState ->
            when (updateState) {
                is AppUpdateViewModel.UpdateState.ForceUpdate -> {
                    // Both callbacks given to the dialog finish the activity, so neither path
                    // leads back to the login form.
                    val updateAppDialog = UpdateAppDialog(
                        {
                            activity?.finish()
                        },
                        { activity?.finish() }
                    )
                    updateAppDialog.show(childFragmentManager, "showForceUpdate")
                }
                is AppUpdateViewModel.UpdateState.AskUpdate -> {
                    // The update flow is started against the host activity with request code 1003,
                    // so its result goes to that activity.
                    updateState.appUpdateManager.startUpdateFlowForResult(
                        updateState.appUpdateInfo,
                        updateState.updateType,
                        requireActivity(),
                        1003
                    )
                }
                is AppUpdateViewModel.UpdateState.ShowError -> {
                    val fragmentManager = childFragmentManager
                    activity?.let {
                        CoroutineUtils.showErrorDialog(
                            it,
                            fragmentManager
                        )
                    }
                }
                is AppUpdateViewModel.UpdateState.NoUpdate -> {
                    // When no update is needed, only a log line is printed and login goes on as
                    // usual.
                    println("Do Nothing")
                }
            }
        })
    }

    companion object
}
