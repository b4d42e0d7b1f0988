/*
 * Lets the user either scan a card with the camera or type its 16-digit number, then looks the
 * card up and either reports a problem or moves on to activation. onCreate asks for camera
 * permission under request code 98. Once the permission is held, it starts ActivationCameraStarter
 * when the activity is started, and the EasyPermissions callbacks handle a later grant or a
 * denial. A typed number reaches vm.cardNumberInput only at exactly 16 characters, sent from
 * either the submit button or the keyboard's Go action. Each vm.cardDetail result drives the
 * loader, an error message or the hand-off to ActivationActivity, while a keyboard observer
 * toggles the blur overlay and the submit button.
 */
package com.eldarel.partner.ui.scan.activation

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.keyboard.KeyboardVisibilityCallback
import app.keyboard.observeKeyboard
import com.eldarel.partner.utils.hideKeyboard
import partner.ui.scan.activation.ActivationCameraStarter
import partner.ui.scan.activation.ScanActivationViewModel
import app.res.ids.ViewIds
import app.scan.ScanBaseActivity
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.ui.activation.ActivationActivity
import com.eldarel.scanner.ScanFragment
import id.tada.partner.R
import id.tada.partner.R.id as NavigationIds
import app.datasource.remote.RemoteResult
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class ScanActivationActivity : ScanBaseActivity(), EasyPermissions.PermissionCallbacks {
    internal val vm by viewModels<ScanActivationViewModel>()
    /**
     * Looked up lazily on first use, by the flash button, so the layout set in onCreate is already
     * inflated when the fragment is fetched.
     */
    internal val scanner by lazy { supportFragmentManager.findFragmentById(NavigationIds.scannerFragment) as ScanFragment }

    /**
     * Kept equal to the keyboard's visibility by the observer below: true while it is shown, false
     * once it hides.
     */
    internal var blurVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_activation)

        val perms = arrayOf(Manifest.permission.CAMERA)

        // launchWhenStarted holds the start until the activity reaches STARTED, so the camera does
        // not begin while the screen is not yet visible.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            lifecycleScope.launchWhenStarted {
                ActivationCameraStarter(
                    this@ScanActivationActivity
                ).start()
            }
        } else {
            // The rationale puts the title and description on separate lines, and the code 98 must
            // match the check in onPermissionsGranted, or a grant will never start the camera.
            EasyPermissions.requestPermissions(
                this,
                "${getString(R.string.permission_title_camera)}\n${getString(R.string.permission_desc_camera)}",
                98,
                *perms
            )
        }

        val buttonClose = findViewById<AppCompatImageButton>(ViewIds.buttonClose)

        buttonClose.onClick {
            finish()
        }

        val buttonFlash = findViewById<AppCompatImageButton>(ViewIds.buttonFlash)

        buttonFlash.setOnClickListener {
            scanner.toggleTorch()
        }

        val imageBlur = findViewById<AppCompatImageView>(ViewIds.imageViewBlur)

        // Tapping the overlay hides the keyboard, which in turn makes the keyboard observer hide
        // this overlay.
        imageBlur.onClick {
            hideKeyboard()
        }

        val button = findViewById<AppCompatButton>(ViewIds.buttonSubmit)

        button.setOnClickListener {
            val inputLayout =
                findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)
            val cardNumber = inputLayout.editText?.text?.toString() ?: ""
            // Only a length of exactly 16 is sent, so 15 or 17 characters are silently ignored and
            // no lookup starts.
            if (cardNumber.length == 16) {
                vm.cardNumberInput.setValue(cardNumber)
            }
        }

        val inputLayout = findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)
        inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val submitButton = findViewById<Button>(ViewIds.buttonSubmit)
                // Re-evaluated on every edit, so the button becomes enabled on the 16th character
                // and disabled again as soon as one is removed.
                submitButton.isEnabled = s != null && s.length == 16
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })

        inputLayout.editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Go submits under the same 16-character rule as the button; returning false
                // leaves the default handling to run, while every other action returns true and is
                // consumed here.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val inputLayout =
                        findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)
                    val cardNumber = inputLayout.editText?.text?.toString() ?: ""
                    if (cardNumber.length == 16) {
                        vm.cardNumberInput.setValue(cardNumber)
                    }

                    return false
                }

                return true
            }
        })

        // The observer handle is stored in disposable, a member of ScanBaseActivity rather than of
        // this class.
        disposable = observeKeyboard(object : KeyboardVisibilityCallback {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                if (visible) {
                    val imageBlur = findViewById<ImageView>(ViewIds.imageViewBlur)
                    imageBlur.visibility = View.VISIBLE

                    val submitButton = findViewById<Button>(ViewIds.buttonSubmit)
                    submitButton.visibility = View.VISIBLE

                    blurVisible = true
                } else {
                    val imageBlur = findViewById<ImageView>(ViewIds.imageViewBlur)
                    imageBlur.visibility = View.INVISIBLE

                    val inputLayout =
                        findViewById<TextInputLayout>(ViewIds.textInputLayoutCardNumber)

                    // After the keyboard closes, the submit button stays visible only when the
                    // field holds a complete number; for example, 12 characters hides it with
                    // GONE, while 16 keeps it available.
                    if (inputLayout.editText?.text?.length != 16) {
                        val button = findViewById<Button>(ViewIds.buttonSubmit)
                        button.visibility = View.GONE
                    }

                    blurVisible = false
                }
            }
        })

        // Every emission first shows the loader for Loading and hides it for any other state.
        // Success means an already activated card when hasCardNumber() is true, and otherwise
        // leads to activation. An ApiFailure with error code CardNotFound shows the invalid-number
        // message, and any other ApiFailure shows the server message or a generic fallback. Other
        // failure kinds only hide the loader.
        vm.cardDetail.observe(this) {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                hideLoader()
            }

            if (it is RemoteResult.Success) {
                val cardDetail = it.value

                if (cardDetail.hasCardNumber()) {
                    showMessage(
                        getString(R.string.message_card_already_activated)
                    )
                } else {
                    navigateToActivation(cardDetail)
                }
            }

            if (it is RemoteResult.Failure.ApiFailure) {
                if (it.response.errorCode == "CardNotFound") {
                    showMessage(
                        getString(R.string.message_card_number_invalid)
                    )
                } else {
                    showMessage(
                        it.response.message ?: getString(R.string.message_something_went_wrong)
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is also passed to EasyPermissions, which is what routes it to
        // onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    private fun navigateToActivation(response: CardDetailResponse) {
        val goTo = Intent(this@ScanActivationActivity, ActivationActivity::class.java)
        // The card detail travels under this extra key, so the reading side must use the same
        // string.
        goTo.putExtra("EXTRA_CARD_DETAIL", response)
        startActivity(goTo)

        // Finishing removes the scan screen, so pressing back from activation does not return
        // here.
        finish()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only the request made in onCreate starts the camera, since no other code is handled
        // here.
        if (requestCode == 98) {
            lifecycleScope.launchWhenStarted {
                ActivationCameraStarter(
                    this@ScanActivationActivity
                ).start()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanent denial opens the settings dialog and leaves the screen open, while an
        // ordinary denial closes the screen at once.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            finish()
        }
    }

    companion object
}
