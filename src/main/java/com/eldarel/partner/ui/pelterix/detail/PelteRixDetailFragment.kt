/*
 * Shows the e-gift held in the activity-scoped PelteRixViewModel and collects a quantity and a
 * recipient phone number so the gift can be sent. LiveData observers on selectedEgift, quantity,
 * selectedCountry and cashierPinEnabled fill the views. The plus and minus buttons write to
 * viewModel.quantity, and its observer writes the value back into the quantity field. The send
 * button turns the number into "+<dial code><number>" form. It then opens either a PIN bottom
 * sheet or a confirmation dialog, and both end in pelteRix. pelteRix observes the request, stores
 * a successful response in the view model and navigates to the success screen.
 */
package com.eldarel.partner.ui.pelterix.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.TadaPartnerApp
import app.base.view.BaseDialogFragment
import app.datasource.remote.RemoteResult
import app.preferences.PreferenceKey
import app.shared.AnalyticManager
import app.shared.NumberRangeInputFilter
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import app.ui.common.CountryCodeDialogFragment
import com.eldarel.partner.ui.common.dialog.CardActionBottomSheet
import com.eldarel.partner.ui.pelterix.PelteRixActivity
import app.pelterix.PelteRixViewModel
import app.pelterix.detail.CountryCodeSelectionListener
import com.eldarel.partner.utils.toFormattedDecimal
import com.eldarel.partner.utils.toPhoneNumber
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.koin.android.ext.android.inject

/**
 * Lives as long as its view: the PIN bottom sheet is built on demand and released in
 * onDestroyView, while the send flow reads its inputs straight from the views at click time.
 */
class PelteRixDetailFragment : BaseDialogFragment(R.layout.fragment_send_voucher_detail) {
    /**
     * Scoped to the activity, so the selected e-gift, quantity and send response are shared with
     * the other fragments of PelteRixActivity.
     */
    val viewModel: PelteRixViewModel by viewModels({ requireActivity() })
    /**
     * Used here only to read the stored DIAL_CODE preference.
     */
    private val application: TadaPartnerApp by inject()
    /**
     * Stays null when pinNumber has no currency, and is then passed as null to toFormattedDecimal.
     */
    private var decimalFormatSymbols: DecimalFormatSymbols? = null
    private var currencySymbol: String = ""
    /**
     * Mirrors cashierPinEnabled; while no value has been delivered it stays false and sending goes
     * through the confirmation dialog.
     */
    private var useBottomSheet: Boolean = false
    /**
     * Created on the first PIN-enabled send and reused on later taps; it is dismissed on success
     * and switched to its error state on an API failure.
     */
    private var bottomSheetDialog: CardActionBottomSheet? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive the toolbar's home clicks in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves exactly like the system back button.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    override fun onDestroyView() {
        // The sheet is dismissed with the view so it cannot outlive it, and it is cleared so the
        // next view builds a new sheet on a valid context.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The cast throws if the fragment is hosted by any other activity.
        val activity = activity as PelteRixActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = getString(R.string.title_detail_voucher)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        
        // getString returns a nullable String even with a default, so the elvis repeats the
        // fallback.
        val dialCode = application.sharedPref.getString(PreferenceKey.DIAL_CODE.name, "62") ?: "62"
        
        // Shows the raw stored code with no "+", until selectedCountry delivers and its observer
        // replaces it with "+<code>".
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCountryCode)
            .text = dialCode
    
        decimalFormatSymbols = viewModel.pinNumber.value?.currency?.createDecimalFormatSymbols()
        // Read once per view creation, so a later change to pinNumber is not reflected in the
        // amount text.
        currencySymbol = viewModel.pinNumber.value?.currencyLabel ?: "Rp"
        
        viewModel.cashierPinEnabled.observe(viewLifecycleOwner) { 
            useBottomSheet = it 
        }
        
        // Runs on every delivered value, including redelivery after the view is recreated, so the
        // analytics view is logged each time. Blank names are left out of the bundle and a missing
        // price is logged as 0.0.
        viewModel.selectedEgift.observe(viewLifecycleOwner) {
            AnalyticManager.getInstance().logView(
                viewName = "Send Voucher Detail", data =
                Bundle().apply {
                    it?.let {
                        if (!it.name.isNullOrBlank()) putString("program_name",it.name)
                        if (!it.egiftMaster?.egiftName.isNullOrBlank()) putString("e_voucher_name",it.egiftMaster?.egiftName)
                        if (!it.packageName.isNullOrBlank()) putString("e_voucher_package_name",it.packageName)
                        putDouble("price",it.price ?: 0.0)
                    }
                }
            )
            
            // When isPackage is null the quantity group keeps whatever visibility it already has.
            it.isPackage?.let {
                if (it) {
                    requireView().findViewById<Group>(R.id.groupInputQuantity).visibility = View.GONE
                } else {
                    requireView().findViewById<Group>(R.id.groupInputQuantity).visibility = View.VISIBLE
                }
            }
            requireView().findViewById<TextView>(R.id.textViewExpired).text = String.format(getString(R.string.template_expiry_voucher), it.expiryDate ?: "-")
            // The "-" fallback above is never seen, because the line is hidden whenever expiryDate
            // is null.
            requireView().findViewById<TextView>(R.id.textViewExpired).visibility = if (it.expiryDate != null) View.VISIBLE else View.GONE
            // Prefers the master e-gift name and falls back to the package name.
            requireView().findViewById<TextView>(R.id.textViewProgramName).text = it.egiftMaster?.egiftName ?: it.packageName
            // With currencySymbol "Rp" the text becomes "Rp " followed by the formatted amount;
            // trim() strips any spaces left at either end.
            val amount = it.egiftMaster?.amount ?: it.price
            requireView().findViewById<TextView>(R.id.textViewAmount).text = String.format("$currencySymbol %s",
                amount.toFormattedDecimal(decimalFormatSymbols = decimalFormatSymbols)
            ).trim()
            (it.egiftMaster?.imageUrl ?: it.imageUrl)?.let { url ->
                context?.let { ctx ->
                    Glide.with(ctx)
                        .load(url)
                        .placeholder(R.drawable.ic_transaction_voucher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(requireView().findViewById<AppCompatImageView>(R.id.imageViewThumbnail))
                }
            }
        }
    
        // Completes the round trip from the plus and minus buttons: the view model holds the count
        // and the field only displays it.
        viewModel.quantity.observe(viewLifecycleOwner) {
            val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.textInputQuantity)
            textInputLayout.editText?.setText(it.toString())
        }
    
        requireView().findViewById<AppCompatImageButton>(R.id.buttonPlus).onClick {
            AnalyticManager.getInstance().logView(viewName = "quantity_add")
            
            val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.textInputQuantity)
            val qty = textInputLayout.editText?.text.toString()
            // Non-digits are stripped before parsing, and an empty field counts as 1. For example,
            // "12" becomes 13, and 100 stays 100.
            var num = if (qty.isNotEmpty()) qty.replace("\\D+".toRegex(), "").toInt() else 1
            if (num < 100) { // Maximum limit of 100
                num++
            }
            // Setting the LiveData value triggers the quantity observer, which rewrites the field.
            viewModel.quantity.value = num
        }
    
        requireView().findViewById<AppCompatImageButton>(R.id.buttonMinus).onClick {
            AnalyticManager.getInstance().logView(viewName = "quantity_sub")
            
            val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.textInputQuantity)
            val qty = textInputLayout.editText?.text.toString()
            // For example, "5" becomes 4, and "1" or an empty field stays 1.
            var num = if (qty.isNotEmpty()) qty.replace("\\D+".toRegex(), "").toInt() else 1
            if (num > 1) { // Minimum limit of 1
                num--
            }
            viewModel.quantity.value = num
        }
        
        // Add focus change listener to set default value "1" when quantity loses focus
        requireView().findViewById<TextInputLayout>(R.id.textInputQuantity).editText?.onFocusChange { _, hasFocus ->
            val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.textInputQuantity)
            val currentValue = textInputLayout.editText?.text.toString()
            
            // The check runs only on focus loss, so the field may be briefly empty while the user
            // is typing.
            if (!hasFocus && currentValue.isBlank()) {
                // When focus is lost (user done typing), set default to "1" if empty
                textInputLayout.editText?.setText("1")
            }
        }
        
        // Set input filter to limit quantity range (1-100)
        requireView().findViewById<TextInputLayout>(R.id.textInputQuantity).editText?.filters = arrayOf(
            NumberRangeInputFilter(1, 100)
        )
    
        // The send button is enabled only when the number has more than 3 characters. Before the
        // first edit, its state comes from the layout.
        requireView().findViewById<TextInputEditText>(R.id.editTextPhoneNumber).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
    
            }
    
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    
            }
    
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    requireView().findViewById<AppCompatButton>(R.id.buttonSendEgift).isEnabled = it.length > 3
                }
            }
    
        })
    
        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            // Overrides the raw dial code set above and adds the "+" prefix.
            requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCountryCode).text = String.format("+%s", it.dial_code)
        }
    
        requireView().findViewById<AppCompatButton>(R.id.buttonSendEgift).onClick {
            // var, because the number is rewritten into international form below.
            var phoneNumber = requireView().findViewById<TextInputEditText>(R.id.editTextPhoneNumber).text.toString()
            // The prefix comes from the picked country, and falls back to the stored DIAL_CODE
            // preference until a country is chosen.
            val countryCode = viewModel.selectedCountry.value?.dial_code ?: dialCode
            
            // With dial code "62": "08123" becomes "+628123" and "8123" becomes "+628123". "+4412"
            // stays as typed, and a short input such as "12" becomes "+6212" even if it starts
            // with "+".
            if (phoneNumber.length > 3) {
                if (phoneNumber.first() != '+') {
                    if (phoneNumber.first() == '0') {
                        phoneNumber = phoneNumber.substring(1)
                        phoneNumber = "+$countryCode$phoneNumber"
                    } else {
                        phoneNumber = "+$countryCode$phoneNumber"
                    }
                }
            } else {
                phoneNumber = "+$countryCode$phoneNumber"
            }
            
            // Null when the field is empty or not an integer; then no sheet or dialog opens and
            // nothing is sent.
            val quantity = requireView().findViewById<TextInputLayout>(R.id.textInputQuantity).editText?.text.toString().toIntOrNull()
            // The label is used only in the confirmation dialog. The PIN bottom sheet path ignores
            // it.
            val egiftName = when {
                viewModel.selectedEgift.value != null -> {
                    if (viewModel.selectedEgift.value?.isPackage == true) {
                        viewModel.selectedEgift.value?.packageName ?: "Voucher Package"
                    } else {
                        viewModel.selectedEgift.value?.egiftMaster?.egiftName ?: "Single Voucher"
                    }
                }
                else -> "Voucher"
            }
            
            if (quantity != null) {
                if (useBottomSheet) {
                    if (bottomSheetDialog == null)
                        bottomSheetDialog = CardActionBottomSheet(
                            requireContext(), R.style.CustomBottomSheetDialogTheme
                        )
                    // Refresh the callback so a reused sheet sends to the current number and quantity
                    bottomSheetDialog?.listener = { pin ->
                        pelteRix(phoneNumber, quantity, pin)
                    }
                    // The sheet calls listener with the entered PIN, which sends with the number
                    // and quantity captured on this click.
                    bottomSheetDialog?.show()
                } else {
                    // The first callback sends without a PIN, and the trailing empty lambda gives
                    // the other action no effect.
                    ConfirmationDialog(
                        R.string.title_dialog_confirmation_send_voucher, R.string.desc_dialog_confirmation_send_voucher,
                        items = listOf(
                            ContentConfirmation(
                                title = getString(R.string.label_e_voucher_name),
                                content = egiftName
                            ),
                            ContentConfirmation(
                                title = getString(R.string.label_phone_number),
                                content = phoneNumber.toPhoneNumber()
                            )
                        ),
                        { pelteRix(phoneNumber, quantity) }
                    ) {

                    }.apply {
                        // Shown on the activity's fragment manager under the tag "name". Nothing
                        // is shown once the fragment is detached.
                        this@PelteRixDetailFragment.activity?.let { show(it.supportFragmentManager, "name") }
                    }
                }
            }
        }
    
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCountryCode).onClick {
            showCountryCodeDialog()
        }
    }


    /**
     * Each call starts a new request and a new LiveData observation tied to the view lifecycle.
     * Loading shows the loader and any other result hides it; the second when then handles only
     * Success and ApiFailure.
     */
    fun pelteRix(phoneNumber: String, quantity: Int, pin: String? = null) {
        viewModel.egiftGenerateAsStore(phoneNumber, quantity, pin).observe(viewLifecycleOwner) {
            when(it) {
                is RemoteResult.Loading -> showLoader()
                else -> dismissLoader()
            }
            when(it) {
                is RemoteResult.Success -> {
                    bottomSheetDialog?.dismiss()
                    AnalyticManager.getInstance().logEvent("send_e_voucher", AnalyticManager.BundleMapper.egiftBundle(it.value))
                    
                    // The response is stored in the activity-scoped view model before navigating,
                    // so it is already set when the success destination opens.
                    viewModel.egiftGenerateAsStoreResponse.value = it.value
                    navigateTo(R.id.action_voucherDetailFragment_to_pelteRixSuccessFragment)
                }
                is RemoteResult.Failure.ApiFailure -> {
                    bottomSheetDialog?.showError()
                    // Falls back to the generic failure string when the API gives no message.
                    // Other failure types only hide the loader.
                    showMessage(it.response.message ?: getString(R.string.message_top_up_failed))
                }
                else -> {}
            }
        }
    }

    private fun showCountryCodeDialog() {
        // The listener wraps this fragment, and the dialog is shown on childFragmentManager so it
        // follows this fragment's lifecycle.
        val dialogFragment = CountryCodeDialogFragment(CountryCodeSelectionListener(this))
        dialogFragment.show(childFragmentManager, "country_code_dialog")
    }

}
