/*
 * Lets the user pick a card to renew in one of three ways: scanning it with the camera, typing a
 * card number, or typing a phone number with a country code. Typed values are written into the
 * view model's cardNumberInput or phoneNumberInput. The activity then reacts to the cardDetail and
 * cardDetailsByPhone results the view model publishes, showing a loader or messages, or opening
 * RenewalActivity and finishing. The camera starts only after the CAMERA permission is granted and
 * the scanner fragment is attached. Keyboard visibility events toggle the blur overlay and the
 * submit button.
 */
package com.eldarel.partner.ui.scan.renewal

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import app.preferences.PreferenceKey
import app.ui.common.CountryCodeDialogFragment as CountryListDialog
import partner.ui.scan.renewal.ScanRenewalCameraStarter
import partner.ui.scan.renewal.ScanRenewalCountryListener
import partner.ui.scan.renewal.ScanRenewalViewModel
import com.eldarel.partner.ui.renewal.RenewalActivity
import app.scan.ScanBaseActivity
import com.eldarel.partner.utils.hideKeyboard
import com.eldarel.partner.utils.showKeyboard
import com.eldarel.scanner.ScanFragment
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_scan_renewal.*
import kotlinx.coroutines.delay
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

class ScanRenewalActivity : ScanBaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>,
    ) {
        // Only the camera request made in onCreate uses this code, so grants for any other request
        // code start nothing here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            startCameraWhenFragmentReady()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial shows the app settings dialog and keeps the screen open. An ordinary
        // denial closes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Links the camera request in onCreate to the callbacks above.
         */
        private const val PERMISSION_REQUEST_CODE = 98
    }

    /**
     * Injected through Koin and used here only to read the saved dial code from sharedPref.
     */
    private val application: TadaPartnerApp by inject()
    internal val vm by viewModels<ScanRenewalViewModel>()
    /**
     * Resolved on first access. It must not be read before the fragment is attached, because a
     * null lookup makes the cast throw.
     */
    internal val scanner: ScanFragment by lazy { supportFragmentManager.findFragmentById(R.id.scannerFragment) as ScanFragment }
    /**
     * Set to true when the soft keyboard appears and to false when it hides. The code shown here
     * only writes it.
     */
    internal var phoneModeActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_renewal)
        // Falls back to "62" both when the key is absent and when the stored value is null. For
        // example, a stored "65" makes the label read "+65".
        val dialCode = application.sharedPref
            .getString(PreferenceKey.DIAL_CODE.toString(), "62") ?: "62"
        tvCountryCode.text = "+$dialCode"

        // With the permission already held, the camera starts at once. Otherwise the rationale
        // shows the title and description on two lines, and the answer comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCameraWhenFragmentReady()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "${getString(R.string.permission_title_camera)}\n${getString(R.string.permission_desc_camera)}",
                PERMISSION_REQUEST_CODE,
                Manifest.permission.CAMERA,
            )
        }

        buttonFlash.setOnClickListener {
            scanner.toggleTorch()
        }
        buttonClose.onClick { finish() }
        imageViewBlur.onClick {
            hideKeyboard()
        }
        // The watcher changes the submit button only while the phone radio button is unchecked.
        // Text that is empty or only whitespace disables it.
        textInputLayoutCardNumber.editText?.let { textCard ->
            textCard.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val phoneModeChosen: Boolean = radioButtonPhoneNumber.isChecked
                    if (!phoneModeChosen) {
                        buttonSubmit.isEnabled = !s.isNullOrBlank()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Go copies the text into vm.cardNumberInput and returns false, so default editor
            // handling still runs. Every other action returns true and is consumed.
            textCard.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        vm.cardNumberInput.value =
                            textInputLayoutCardNumber.editText?.text.toString()
                        false
                    }

                    else -> {
                        true
                    }
                }
            }
        }

        // Mirrors the card field but acts only in phone mode. On Go, the text is passed through
        // vm.formatPhoneNumber before being stored.
        editTextPhoneNumber.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val phoneModeChosen: Boolean = radioButtonPhoneNumber.isChecked
                    if (phoneModeChosen) {
                        buttonSubmit.isEnabled = !s.isNullOrBlank()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        vm.phoneNumberInput.value = vm
                            .formatPhoneNumber(editTextPhoneNumber.text.toString())
                        false
                    }

                    else -> {
                        true
                    }
                }
            }
        }

        tvCountryCode.onClick { showCountryCodeDialog() }
        // Dispatches on the checked radio button, logging a separate analytics event for each mode
        // before writing the matching input. If neither id is checked, nothing happens.
        buttonSubmit.setOnClickListener {
            when (radioGroupInputType.checkedRadioButtonId) {
                R.id.radioButtonCardNumber -> {
                    AnalyticManager.instance.logEvent("renewal_by_card")
                    vm.cardNumberInput.value =
                        textInputLayoutCardNumber.editText?.text.toString()
                }

                R.id.radioButtonPhoneNumber -> {
                    AnalyticManager.instance.logEvent("renewal_by_phone")
                    vm.phoneNumberInput.value = vm
                        .formatPhoneNumber(editTextPhoneNumber.text.toString())
                }
            }
        }

        // Any id other than the phone button, including -1 when nothing is checked, switches to
        // card mode.
        radioGroupInputType.onCheckedChange { _, checkedId ->
            when (checkedId) {
                R.id.radioButtonPhoneNumber -> {
                    updateInputMode(isPhoneInput = true)
                }

                else -> {
                    updateInputMode(isPhoneInput = false)
                }
            }
        }

        // The registration is stored in disposable.
        disposable = KeyboardVisibilityEvent.registerEventListener(
            this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    // Showing the keyboard reveals the overlay and the submit button. Hiding it
                    // keeps the button only if the active field has text. For example, closing the
                    // keyboard with an empty card field sets the button to GONE, while a filled
                    // field leaves it visible.
                    if (visible) {
                        imageViewBlur.visibility = View.VISIBLE
                        buttonSubmit.visibility = View.VISIBLE
                        phoneModeActive = true
                    } else {
                        imageViewBlur.visibility = View.INVISIBLE
                        when (radioGroupInputType.checkedRadioButtonId) {
                            R.id.radioButtonCardNumber -> {
                                if (textInputLayoutCardNumber.editText?.text.isNullOrBlank()) {
                                    buttonSubmit.visibility = View.GONE
                                }
                            }

                            R.id.radioButtonPhoneNumber -> {
                                if (editTextPhoneNumber.text.isNullOrBlank()) {
                                    buttonSubmit.visibility = View.GONE
                                }
                            }
                        }
                        phoneModeActive = false
                    }
                }
            },
        )

        // Each published country code replaces the label. For example, dial_code "60" is shown as
        // "+60".
        vm.countryCode.observe(this) { code ->
            tvCountryCode.text = String.format("+%s", code.dial_code)
        }

        // Loading shows the loader, and every other state hides it, so the loader never stays up
        // after a result arrives. Each Success or ApiFailure outcome that does not open
        // RenewalActivity resumes scanning, so another card can be read.
        vm.cardDetail.observe(this) { result ->
            if (result is RemoteResult.Loading) {
                showLoader()
            } else {
                hideLoader()
            }

            if (result is RemoteResult.Success) {
                val response = result.value
                // A missing card and a missing status both count as not activated, because the
                // safe call yields null in either case. That check runs before the subscription
                // check.
                if (response.card?.status == null) {
                    showMessage(getString(R.string.please_activate_card))
                    scanner.resumeScan()
                } else if (!response.subscription?.subscriptionNo.isNullOrBlank()) {
                    openRenewal(response)
                } else {
                    showMessage(getString(R.string.error_card_is_not_subscription))
                    scanner.resumeScan()
                }
            }

            if (result is RemoteResult.Failure.ApiFailure) {
                // Uses the server's message when there is one, otherwise the generic card-number
                // error. Other failure types only hide the loader.
                showMessage(result.response.message ?: getString(R.string.message_error_card_number))
                scanner.resumeScan()
            }
        }

        // Unlike the card path, no outcome here calls resumeScan. An empty list and an ApiFailure
        // show the same message.
        vm.cardDetailsByPhone.observe(this) { result ->
            if (result is RemoteResult.Loading) {
                showLoader()
            } else {
                hideLoader()
            }

            if (result is RemoteResult.Success) {
                if (result.value.isNotEmpty()) {
                    // The number is formatted again from the field's current text rather than read
                    // back from vm.phoneNumberInput.
                    val phoneNumber = vm.formatPhoneNumber(
                        editTextPhoneNumber.text.toString(),
                    )
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // accepts only that type.
                    startActivity(
                        Intent(this, RenewalActivity::class.java)
                            .putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
                            .putParcelableArrayListExtra(
                                "EXTRA_CARD_LIST",
                                result.value.let(::ArrayList),
                            ),
                    )
                    finish()
                } else {
                    showMessage(getString(R.string.error_phone_number_has_no_subscription_card))
                }
            }

            if (result is RemoteResult.Failure.ApiFailure) {
                showMessage(getString(R.string.error_phone_number_has_no_subscription_card))
            }
        }

        // Focus goes to the phone field first, whichever radio button is checked.
        editTextPhoneNumber.requestFocus()

        AnalyticManager.instance.logView(this, "Scan Renewal")
    }

    /**
     * Exactly one input group is visible at a time. The submit button follows the blank check of
     * the field that just became visible. For example, switching to card mode while the card field
     * holds "  " disables it.
     */
    private fun updateInputMode(isPhoneInput: Boolean) {
        viewGroupPhoneNumber.visibility = if (isPhoneInput) View.VISIBLE else View.GONE
        textInputLayoutCardNumber.visibility = if (isPhoneInput) View.GONE else View.VISIBLE
        if (isPhoneInput) {
            editTextPhoneNumber.requestFocus()
            showKeyboard(editTextPhoneNumber)
            buttonSubmit.isEnabled = editTextPhoneNumber.text.toString().isNotBlank()
        } else {
            textInputLayoutCardNumber.requestFocus()
            showKeyboard(textInputLayoutCardNumber.editText)
            buttonSubmit.isEnabled = textInputLayoutCardNumber.editText?.text.toString().isNotBlank()
        }
    }

    /**
     * The whole card response travels as the EXTRA_CARD_DETAIL extra. Finishing removes this
     * scanner screen from the back stack.
     */
    private fun openRenewal(card: CardDetailResponse) {
        startActivity(
            Intent(this, RenewalActivity::class.java)
                .putExtra("EXTRA_CARD_DETAIL", card),
        )
        finish()
    }

    /**
     * The dialog receives a ScanRenewalCountryListener built around this activity. The tag
     * identifies the dialog inside supportFragmentManager.
     */
    private fun showCountryCodeDialog() {
        CountryListDialog(ScanRenewalCountryListener(this))
            .show(supportFragmentManager, "country_code_dialog")
    }

    /**
     * Runs through launchWhenCreated, so the loop suspends while the lifecycle is below CREATED.
     * Once the fragment is found, ScanRenewalCameraStarter runs before scanner.startCamera, and
     * only then is the lazy scanner read.
     */
    private fun startCameraWhenFragmentReady() {
        lifecycleScope.launchWhenCreated {
            // Waits until the scanner fragment is attached before starting the camera
            while (supportFragmentManager.findFragmentById(R.id.scannerFragment) !is ScanFragment) {
                // Polls twice a second. For example, a fragment attached 1.2 seconds in is found
                // on the check at about 1.5 seconds.
                delay(500)
            }
            ScanRenewalCameraStarter(this@ScanRenewalActivity).start()
            scanner.startCamera()
        }
    }

}
