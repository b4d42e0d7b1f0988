/*
 * Redemption scanner screen: a camera scanner fragment plus a manual entry form where the user
 * picks card number, phone number or e-voucher code with a radio group and submits it to the
 * shared ScanViewModel. The screen reads lookup results from the view model's cardDetailByPhone,
 * cardDetailByCardNumber and egiftDetail. A success opens RedeemActivity with the matching extras
 * and closes this screen. A failure shows a toast and resumes the scanner. Camera start waits on
 * the camera permission, requested under code 98, and the software keyboard drives the blur
 * overlay and the submit button's visibility.
 */
package com.eldarel.partner.ui.scan.redeem

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.shared.AnalyticManager
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import app.ui.common.CountryCodeDialogFragment
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.ui.redeem.RedeemActivity
import app.scan.ScanBaseActivity
import app.scan.ScanViewModel
import com.eldarel.partner.utils.dismissKeyboard
import com.eldarel.partner.utils.hideKeyboard
import com.eldarel.partner.utils.keyboardVisibilityEvent
import com.eldarel.partner.utils.showKeyboard
import com.eldarel.partner.utils.showToast
import com.eldarel.scanner.ScanFragment
import id.tada.partner.R
import kotlinx.android.synthetic.main.activity_scan_redeem.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import partner.ui.scan.redeem.ScanRedeemCameraStarter
import java.util.ArrayList

class ScanRedeemActivity : ScanBaseActivity(), EasyPermissions.PermissionCallbacks {
    internal val vm: ScanViewModel by viewModels()
    /**
     * Lazy so the fragment is looked up only after setContentView has inflated the layout; an
     * earlier lookup would find no fragment and the cast would throw.
     */
    internal val scanner: ScanFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.scannerFragment) as ScanFragment
    }

    /**
     * True while the soft keyboard is open and the blur overlay is shown; the keyboard listener
     * below is the only code here that changes it.
     */
    internal var blurVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_redeem)
        vm.productType = "redemption"
        // Keeps the outlet's partner info loaded: the e-voucher lookup reads its merchant id.
        vm.state.observe(this, { })

        AnalyticManager.instance.logView(this, "Scan Redeem")

        val perms = arrayOf(Manifest.permission.CAMERA)
        // Both branches end in the same start-then-resumeScan sequence; the denied branch reaches
        // it through onPermissionsGranted when request code 98 comes back granted.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Camera permission is available: start scanning
            lifecycleScope.launchWhenCreated {
                ScanRedeemCameraStarter(this@ScanRedeemActivity).start()
                scanner.resumeScan()
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                "${getString(R.string.permission_title_camera)}\n${getString(R.string.permission_desc_camera)}",
                98, *perms
            )
        }

        buttonClose.onClick { finish() }

        buttonFlash.setOnClickListener {
            scanner.toggleTorch()
        }

        imageViewBlur.onClick {
            hideKeyboard()
        }

        // Card number and e-voucher share one text field, so only the checked radio button decides
        // whether its text goes to cardNumber or egiftCode. The phone branch formats the raw input
        // through the view model before storing it.
        buttonSubmit.setOnClickListener {
            when (radioGroupInputType.checkedRadioButtonId) {
                R.id.radioButtonCardNumber -> {
                    AnalyticManager.instance.logEvent("redeem_by_card")
                    vm.cardNumber.value = textInputLayoutCardNumber.editText?.text.toString()
                }
                R.id.radioButtonPhoneNumber -> {
                    AnalyticManager.instance.logEvent("redeem_by_phone")
                    vm.phoneNumber.value = vm.formatPhoneNumber(editTextPhoneNumber.text.toString())
                }
                R.id.radioButtonVoucher -> {
                    AnalyticManager.instance.logEvent("redeem_by_voucher")
                    vm.egiftCode.value = textInputLayoutCardNumber.editText?.text.toString()
                }
            }
        }

        tvCountryCode.onClick {
            // The picked country is written to vm.countryCode, whose observer further down
            // refreshes this label.
            CountryCodeDialogFragment(object : CountryCodeDialogFragment.OnCountrySelectedListener { override fun onCountrySelected(countryCode: CountryCode) { vm.countryCode.value = countryCode } }).show(supportFragmentManager, "country_code_dialog")
        }

        // Each switch shows the right field, resets the hint on the shared field, focuses it and
        // opens the keyboard. setInputMode also recomputes whether submit is enabled, because the
        // text watchers only run when text changes, not when the mode changes.
        radioGroupInputType.onCheckedChange { _, checkedId ->
            when (checkedId) {
                R.id.radioButtonCardNumber -> {
                    setInputMode(false)
                    textInputLayoutCardNumber.editText?.setHint(R.string.hint_card_number)
                    textInputLayoutCardNumber.editText?.requestFocus()
                    showKeyboard(textInputLayoutCardNumber.editText)
                }
                R.id.radioButtonPhoneNumber -> {
                    setInputMode(true)
                    editTextPhoneNumber.requestFocus()
                    showKeyboard(editTextPhoneNumber)
                }
                R.id.radioButtonVoucher -> {
                    setInputMode(false)
                    textInputLayoutCardNumber.editText?.setHint(R.string.hint_e_voucher)
                    textInputLayoutCardNumber.editText?.requestFocus()
                    showKeyboard(textInputLayoutCardNumber.editText)
                }
            }
        }

        // When the keyboard closes, the submit button is hidden only if the field for the current
        // mode is blank, so typed input stays submittable without the keyboard. The button is
        // never shown again here until the keyboard reopens.
        disposable = keyboardVisibilityEvent(object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    imageViewBlur.visibility = View.VISIBLE
                    buttonSubmit.visibility = View.VISIBLE
                    blurVisible = true
                } else {
                    imageViewBlur.visibility = View.INVISIBLE
                    when (radioGroupInputType.checkedRadioButtonId) {
                        R.id.radioButtonPhoneNumber -> if (editTextPhoneNumber.text.isNullOrBlank()) buttonSubmit.visibility = View.GONE
                        R.id.radioButtonCardNumber, R.id.radioButtonVoucher -> if (textInputLayoutCardNumber.editText?.text.isNullOrBlank()) buttonSubmit.visibility = View.GONE
                    }
                    blurVisible = false
                }
            }
        })

        textInputLayoutCardNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // This shared field drives the submit button only outside phone mode, so text in a
            // hidden field can't enable or disable the button for the visible one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!radioButtonPhoneNumber.isChecked)
                    buttonSubmit.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Returning false for GO leaves the action unconsumed after storing the value. Every other
        // action is consumed and ignored. In phone mode this field is hidden, so no branch
        // matches.
        textInputLayoutCardNumber.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                when (radioGroupInputType.checkedRadioButtonId) {
                    R.id.radioButtonCardNumber -> vm.cardNumber.value = textInputLayoutCardNumber.editText?.text.toString()
                    R.id.radioButtonVoucher -> vm.egiftCode.value = textInputLayoutCardNumber.editText?.text.toString()
                }
                return@setOnEditorActionListener false
            }

            return@setOnEditorActionListener true
        }

        editTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirror of the card field watcher: only the phone field controls the button while
                // phone mode is checked.
                if (radioButtonPhoneNumber.isChecked)
                    buttonSubmit.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Unlike the card field, this handler doesn't check the radio group, since the phone field
        // is visible only in phone mode.
        editTextPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                vm.phoneNumber.value = vm.formatPhoneNumber(editTextPhoneNumber.text.toString())

                return@setOnEditorActionListener false
            }

            return@setOnEditorActionListener true
        }

        vm.countryCode.observe(this, {
            // For example, a dial_code of "62" is shown as "+62".
            tvCountryCode.text = "+%s".format(it.dial_code)
        })

        vm.cardDetailByPhone.observe(this, {
            // Every non-Loading state hides the loader, so the loader stays in step with the
            // latest result.
            if (it is RemoteResult.Loading) showLoader() else hideLoader()
            if (it is RemoteResult.Success) {
                if (it.value.isNotEmpty()) {
                    // The number is re-read and formatted from the field at the moment the result
                    // arrives, not taken from the submitted value.
                    val phoneNumber = vm.formatPhoneNumber(editTextPhoneNumber.text.toString())
                    val intent = Intent(this, RedeemActivity::class.java)
                    intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
                    // Copied into an ArrayList because putParcelableArrayListExtra only takes that
                    // type.
                    intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", ArrayList(it.value))
                    startActivity(intent)
                    finish()
                } else {
                    showToast(getString(R.string.message_error_no_card))
                    scanner.resumeScan()
                }
            }
            if (it is RemoteResult.Failure.ApiFailure) showToast(it.response.message ?: getString(R.string.message_error_no_card))
            // ApiFailure is also a Failure, so an API error both shows its toast above and resumes
            // the scanner here.
            if (it is RemoteResult.Failure) scanner.resumeScan()
        })

        vm.cardDetailByCardNumber.observe(this, {
            if (it is RemoteResult.Loading) showLoader() else hideLoader()
            if (it is RemoteResult.Success) openRedeemWithCard(it.value)
            if (it is RemoteResult.Failure.ApiFailure) {
                // A server message wins; otherwise a card-number-specific fallback text is shown.
                if (it.response.message != null) showToast(it.response.message)
                else showToast(getString(R.string.message_error_card_number))
            }
            if (it is RemoteResult.Failure) scanner.resumeScan()
        })

        vm.egiftDetail.observe(this, {
            if (it is RemoteResult.Loading) showLoader() else hideLoader()
            if (it is RemoteResult.Success) {
                // The keyboard is dismissed before leaving for the voucher screen; the card paths
                // leave without doing so.
                dismissKeyboard()
                openRedeemWithVoucher(it.value)
            }
            if (it is RemoteResult.Failure.ApiFailure) {
                if (it.response.message != null) showToast(it.response.message)
                else showToast(getString(R.string.message_error_e_voucher_code))
            }
            if (it is RemoteResult.Failure) scanner.resumeScan()
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Results are forwarded to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only the camera request code 98 used in onCreate starts scanning.
        if (requestCode == 98) {
            // Camera permission is available: start scanning
            lifecycleScope.launchWhenCreated {
                ScanRedeemCameraStarter(this@ScanRedeemActivity).start()
                scanner.resumeScan()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // If the user chose not to be asked again, the screen stays open and sends them to the app
        // settings dialog. A plain denial closes the scanner.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            finish()
        }
    }

    /**
     * Passes the single card detail as an extra and finishes, so back navigation from
     * RedeemActivity skips this scanner.
     */
    private fun openRedeemWithCard(cardDetail: CardDetailResponse) {
        val intent = Intent(this, RedeemActivity::class.java)
        intent.putExtra("EXTRA_CARD_DETAIL", cardDetail)
        startActivity(intent)

        finish()
    }

    private fun openRedeemWithVoucher(egiftDetail: DetailEgiftResponse) {
        val intent = Intent(this, RedeemActivity::class.java)
        intent.putExtra("EXTRA_VOUCHER_DETAIL", egiftDetail)
        startActivity(intent)

        finish()
    }

    /**
     * Toggles between the phone group and the shared card/voucher field, then sets the submit
     * button from whether the newly visible field has non-blank text.
     */
    private fun setInputMode(isPhoneNumber: Boolean) {
        if (isPhoneNumber) {
            viewGroupPhoneNumber.visibility = View.VISIBLE
            textInputLayoutCardNumber.visibility = View.GONE
            buttonSubmit.isEnabled = editTextPhoneNumber.text.toString().isNotBlank()
        } else {
            viewGroupPhoneNumber.visibility = View.GONE
            textInputLayoutCardNumber.visibility = View.VISIBLE
            buttonSubmit.isEnabled = textInputLayoutCardNumber.editText?.text.toString().isNotBlank()
        }
    }

    companion object
}
