/*
 * Runs a top-up entry screen where a customer is found by scanning with the embedded ScanFragment
 * or by typing a card number or phone number. Every input path writes into LiveData on the shared
 * ScanViewModel, and the observers registered in onCreate react to the lookup results: they show
 * or hide the loader, fill the membership and card lists, and open NewTopUpActivity before
 * finishing. The camera starts only once the CAMERA permission is held, either at launch or after
 * EasyPermissions reports a grant. Soft-keyboard visibility controls the blur overlay, the submit
 * button's visibility and the phoneMode flag.
 */
package com.eldarel.partner.ui.scan.topup

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import app.preferences.PreferenceKey
import app.ui.common.CountryCodeDialogFragment
import app.scan.ScanBaseActivity
import app.scan.ScanViewModel
import app.scan.topup.ScanTopUpCountryListener
import app.scan.topup.StartCameraCoroutine
import com.eldarel.partner.ui.topup.NewTopUpActivity
import com.eldarel.scanner.ScanFragment
import id.tada.partner.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import org.jetbrains.anko.longToast
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class ScanTopUpActivity : ScanBaseActivity(), EasyPermissions.PermissionCallbacks {
    internal val vm: ScanViewModel by viewModels()

    private val application: TadaPartnerApp by inject()

    /**
     * Resolved lazily because the fragment can only be looked up after setContentView has inflated
     * the layout, so it must not be touched before onCreate.
     */
    internal val scanner by lazy {
        supportFragmentManager.findFragmentById(R.id.scannerFragment) as ScanFragment
    }

    /**
     * Set from keyboard visibility in the listener below, true while the soft keyboard is open and
     * false once it closes, not from the selected radio button.
     */
    internal var phoneMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_topup)
        // Stored on the shared view model before any lookup is triggered, so the lookups this
        // screen starts see the "topup" product type.
        vm.productType = "topup"

        val tvCountryCode = findViewById<AppCompatTextView>(R.id.tvCountryCode)
        // The elvis fallback covers getString returning null. The stored dial code is shown
        // without a plus sign until countryCode emits and its observer rewrites the label as
        // "+<dial_code>".
        val dialCode = application.sharedPref.getString(PreferenceKey.DIAL_CODE.name, "62") ?: "62"
        tvCountryCode.text = dialCode

        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            lifecycleScope.launchWhenCreated {
                startCamera()
            }
        } else {
            // 98 is the camera permission request code, checked again in onPermissionsGranted
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_title_camera) + "\n" + getString(R.string.permission_desc_camera),
                98,
                Manifest.permission.CAMERA
            )
        }

        findViewById<AppCompatImageButton>(R.id.buttonFlash).setOnClickListener {
            scanner.toggleTorch()
        }
        findViewById<AppCompatImageButton>(R.id.buttonClose).onClick {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.imageViewBlur).onClick {
            UIUtil.hideKeyboard(this@ScanTopUpActivity)
        }

        findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each of the two text watchers only updates the submit button while its own mode
                // is active. Typing a card number while phone mode is checked therefore leaves the
                // button's enabled state unchanged.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val rbPhoneNumber = findViewById<RadioButton>(R.id.radioButtonPhoneNumber)
                    if (!rbPhoneNumber.isChecked) {
                        val buttonSubmit = findViewById<AppCompatButton>(R.id.buttonSubmit)
                        buttonSubmit.isEnabled = !s.isNullOrBlank()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
        // Returning true for IME_ACTION_GO consumes the action; every other action returns false
        // so the default handling still runs.
        findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val textViewCardNumber = findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText
                vm.cardNumber.value = textViewCardNumber?.text.toString()

                true
            } else {
                false
            }
        }

        val textViewPhoneNumber = findViewById<TextInputEditText>(R.id.editTextPhoneNumber)
        textViewPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val rbPhoneNumber = findViewById<RadioButton>(R.id.radioButtonPhoneNumber)
                if (rbPhoneNumber.isChecked) {
                    val buttonSubmit = findViewById<AppCompatButton>(R.id.buttonSubmit)
                    buttonSubmit.isEnabled = !s.isNullOrBlank()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Unlike the submit button's phone branch, this path formats and publishes the number
        // without first clearing membershipList and cardList.
        findViewById<TextInputEditText>(R.id.editTextPhoneNumber).setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_GO) {
                val editText = findViewById<TextInputEditText>(R.id.editTextPhoneNumber)
                vm.phoneNumber.value =
                    vm.formatPhoneNumber(editText.text.toString())

                true
            } else {
                false
            }
        }

        findViewById<AppCompatTextView>(R.id.tvCountryCode).onClick {
            showCountryCodeDialog()
        }

        // The button acts on whichever radio button is checked, not on which field has text. If
        // neither radio button is checked, nothing happens.
        findViewById<AppCompatButton>(R.id.buttonSubmit).setOnClickListener {
            when (findViewById<RadioGroup>(R.id.radioGroupInputType).checkedRadioButtonId) {
                R.id.radioButtonCardNumber -> {
                    AnalyticManager.instance.logEvent("top_up_by_card")

                    vm.cardNumber.value =
                        findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText?.text.toString()
                }
                R.id.radioButtonPhoneNumber -> {
                    AnalyticManager.instance.logEvent("top_up_by_phone")

                    val editText = findViewById<TextInputEditText>(R.id.editTextPhoneNumber)
                    vm.phoneNumber.value =
                        vm.formatPhoneNumber(editText.text.toString())
                    // Both lists are reset to null so the next lookup starts from a blank state.
                    // The cardRewardsByPhone and cardDetailByPhone observers below set them again
                    // to a list or to an empty list.
                    vm.membershipList.value = null
                    vm.cardList.value = null
                }
            }
        }

        // Switching the radio group swaps the visible input and re-evaluates the submit button
        // through setPhoneInputMode.
        findViewById<RadioGroup>(R.id.radioGroupInputType).onCheckedChange { _, checkedId ->
            setPhoneInputMode(checkedId == R.id.radioButtonPhoneNumber)
        }

        // While the soft keyboard is open the blur overlay and submit button are shown;
        // once it closes the submit button is hidden again if the active input is empty.
        disposable = KeyboardVisibilityEvent.registerEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(keyboardVisible: Boolean) {
                if (keyboardVisible) {
                    findViewById<ImageView>(R.id.imageViewBlur).visibility = View.VISIBLE
                    findViewById<Button>(R.id.buttonSubmit).visibility = View.VISIBLE
                    phoneMode = true
                } else {
                    findViewById<ImageView>(R.id.imageViewBlur).visibility = View.INVISIBLE
                    when (findViewById<RadioGroup>(R.id.radioGroupInputType).checkedRadioButtonId) {
                        R.id.radioButtonCardNumber -> {
                            val textViewCardNumber = findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText
                            if (textViewCardNumber?.text.isNullOrBlank()) {
                                findViewById<Button>(R.id.buttonSubmit).visibility = View.GONE
                            }
                        }
                        R.id.radioButtonPhoneNumber -> {
                            val textViewPhoneNumber = findViewById<TextInputEditText>(R.id.editTextPhoneNumber)
                            if (textViewPhoneNumber.text.isNullOrBlank()) {
                                findViewById<Button>(R.id.buttonSubmit).visibility = View.GONE
                            }
                        }
                    }
                    phoneMode = false
                }
            }
        })

        // Runs after each country chosen in the dialog and replaces the raw dial code set at the
        // start of onCreate with a "+"-prefixed one, for example "62" becomes "+62".
        vm.countryCode.observe(this) {
            findViewById<AppCompatTextView>(R.id.tvCountryCode).text = String.format("+%s", it.dial_code)
        }

        // Any state other than Loading hides the loader. On success the app moves straight to the
        // top-up screen; on failure a toast is shown and resumeScan is called on the scanner
        // fragment.
        vm.cardDetailByCardNumber.observe(this) {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                hideLoader()
            }

            if (it is RemoteResult.Success) {
                startTopUpWithCard(it.value)
            }

            if (it is RemoteResult.Failure) {
                toast(getString(R.string.message_failed))

                scanner.resumeScan()
            }
        }

        // Navigation happens only if at least one list has entries. For example, no cards but one
        // membership still opens the top-up screen, while both empty shows the "no user" message
        // and keeps this screen open.
        vm.topUpCards.observe(this) {
            if (it.cards.isEmpty() && it.memberships.isEmpty()) {
                longToast(getString(R.string.message_error_no_user))
            } else {
                startTopUpWithData(it)
            }
        }

        // An ApiFailure is treated as "no memberships" by using an empty list. Other failure kinds
        // leave membershipList unchanged, which is still null after a submit. This observer never
        // touches the loader.
        vm.cardRewardsByPhone.observe(this) {
            if (it is RemoteResult.Success) {
                vm.membershipList.value = it.value
            }

            if (it is RemoteResult.Failure.ApiFailure) {
                vm.membershipList.value = emptyList()
            }
        }

        // The loader is driven by this phone lookup and not by the rewards lookup. An ApiFailure
        // becomes an empty card list, while any other failure only shows a toast and leaves
        // cardList as it was.
        vm.cardDetailByPhone.observe(this) {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                hideLoader()
            }

            if (it is RemoteResult.Success) {
                vm.cardList.value = it.value
            }

            if (it is RemoteResult.Failure.ApiFailure) {
                vm.cardList.value = emptyList()
            } else if (it is RemoteResult.Failure) {
                toast(getString(R.string.message_failed))
            }
        }

        // Focuses the phone field at start-up, but setPhoneInputMode is not called here, so which
        // input group is visible depends on the layout's initial state.
        findViewById<TextInputEditText>(R.id.editTextPhoneNumber).requestFocus()

        AnalyticManager.instance.logView(this, "Scan Top Up")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only request code 98, the one used in onCreate, starts the camera. Grants for any other
        // code are ignored.
        if (requestCode == 98) {
            lifecycleScope.launchWhenCreated {
                startCamera()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // When the user has chosen "don't ask again", the screen stays open behind the settings
        // dialog. A plain denial closes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            finish()
        }
    }

    /**
     * Camera start-up is delegated to StartCameraCoroutine, which is given this activity. It is
     * called from launchWhenCreated blocks in onCreate and onPermissionsGranted.
     */
    private fun startCamera() = StartCameraCoroutine(this).run()

    private fun showCountryCodeDialog() {
        // The listener wraps this activity and is handed to the country-code dialog, which is
        // shown under the "country_code_dialog" tag.
        CountryCodeDialogFragment(ScanTopUpCountryListener(this)).show(
            supportFragmentManager,
            "country_code_dialog"
        )
    }

    /**
     * Packs the phone-lookup result for NewTopUpActivity. The country code falls back to "ID" when
     * none has been chosen. If data is null, only the phone number and country code extras are
     * sent.
     */
    private fun startTopUpWithData(data: ScanViewModel.TopUpCard?) {
        val intent = Intent(this, NewTopUpActivity::class.java)
        val countryCode = vm.countryCode.value?.code ?: "ID"
        intent.putExtra("EXTRA_PHONE_NUMBER", vm.phoneNumber.value)
        intent.putExtra("EXTRA_COUNTRY_CODE", countryCode)
        data?.memberships?.let {
            // putParcelableArrayListExtra needs an ArrayList, so each list is copied into one
            // first.
            intent.putParcelableArrayListExtra("EXTRA_MEMBERSHIP_LIST", ArrayList(it))
        }
        data?.cards?.let {
            intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", ArrayList(it))
        }

        startActivity(intent)
        // Finishing after startActivity removes this screen from the back stack, so going back
        // from the top-up screen does not return here. The same applies in startTopUpWithCard.
        finish()
    }

    /**
     * Used by the card-number and scan path: the whole card detail response is passed as a single
     * extra, without phone or country data.
     */
    private fun startTopUpWithCard(cardDetail: CardDetailResponse) {
        val intent = Intent(this, NewTopUpActivity::class.java)
        intent.putExtra("EXTRA_CARD_DETAIL", cardDetail)

        startActivity(intent)
        finish()
    }

    /**
     * Shows exactly one of the two input groups, focuses it and opens the keyboard. The submit
     * button's enabled state is recomputed here because the text watchers only run when text
     * changes, not when the mode switches.
     */
    private fun setPhoneInputMode(phoneInputMode: Boolean) {
        findViewById<LinearLayout>(R.id.viewGroupPhoneNumber).visibility =
            if (phoneInputMode) View.VISIBLE else View.GONE
        findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).visibility =
            if (phoneInputMode) View.GONE else View.VISIBLE
        if (phoneInputMode) {
            findViewById<TextInputEditText>(R.id.editTextPhoneNumber).requestFocus()
            UIUtil.showKeyboard(
                this,
                findViewById<TextInputEditText>(R.id.editTextPhoneNumber)
            )
            findViewById<AppCompatButton>(R.id.buttonSubmit).isEnabled =
                !findViewById<TextInputEditText>(R.id.editTextPhoneNumber).text.toString().isBlank()
        } else {
            findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).requestFocus()
            UIUtil.showKeyboard(
                this,
                findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText!!
            )
            findViewById<AppCompatButton>(R.id.buttonSubmit).isEnabled =
                !findViewById<TextInputLayout>(R.id.textInputLayoutCardNumber).editText?.text.toString()
                    .isBlank()
        }
    }

    companion object
}
