/*
 * Shows a card waiting for activation and runs the activation flow, using the ActivationViewModel
 * owned by the host activity, so cardDetail set by ActivationActivity is rendered here. The
 * activation button either collects a cashier PIN in a bottom sheet and checks it through
 * submitPin, or asks for confirmation and calls activateCard without a PIN. A successful
 * activation is stored in vm.activationResponse. Depending on the program, a registration dialog
 * follows, or navigateToSuccess runs, which needs that response's id. registerCard launches
 * registration with request code 30, and the result returns through onActivityResult to
 * navigateToSuccess.
 */
package com.eldarel.partner.ui.activation.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.util.CoroutineUtils.formatAmount
import app.util.CoroutineUtils.formatCardNumber
import app.base.view.BaseDialogFragment
import app.activation.detail.CardActivationObserver
import app.activation.detail.RegistrationDialogBuilder
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.CardActivationResponse
import app.shared.AnalyticManager
import com.eldarel.partner.ui.activation.ActivationActivity
import com.eldarel.partner.ui.activation.ActivationViewModel
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import com.eldarel.partner.ui.common.dialog.CardActionBottomSheet
import com.eldarel.partner.ui.common.dialog.ConfirmationDialog as SimpleConfirmationDialog
import com.eldarel.partner.ui.register.RegistrationCardActivity
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardActivationDetailFragment :
    BaseDialogFragment(R.layout.fragment_activation_card_detail) {

    /**
     * The owner producer ties this to the activity's view-model store, so it is the same instance
     * ActivationActivity fills.
     */
    private val vm by viewModels<ActivationViewModel>({ requireActivity() })

    /**
     * Created on the first PIN-protected click and reused on later clicks; cleared in
     * onDestroyView.
     */
    var bottomSheetDialog: CardActionBottomSheet? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the card registration screen
        if (requestCode == 30) {
            // Any result code leads here, including a cancelled registration; navigateToSuccess
            // does nothing unless activationResponse has an id.
            navigateToSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the toolbar's home button.
        setHasOptionsMenu(true)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps the dialog from outliving the view's
        // window.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means that in any other host the toolbar is simply not installed.
        val parentActivity = activity as? ActivationActivity
        parentActivity?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        parentActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        parentActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)
        parentActivity?.supportActionBar?.title = getString(R.string.title_activity_activation)

        // Read once when the view is created, not observed; if cardState has no value yet, the
        // symbols stay null for every later render.
        val currencyInfo = vm.cardState.value?.currency
        val decimalFormatSymbols = currencyInfo?.createDecimalFormatSymbols()

        // Bound to the view lifecycle, so the card is redrawn on each change while the view
        // exists; a null value leaves the views as they were.
        vm.cardDetail.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // The image is only requested when a URL exists; the placeholder also covers load
                // errors.
                it.getProgramImageUrl()?.let { url ->
                    Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.ic_no_image_card)
                        .error(R.drawable.ic_no_image_card)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(requireView().findViewById<AppCompatImageView>(R.id.imageViewBrand))
                }
                // Program images are square, plain cards use the card ratio
                if (it.hasProgramImage()) {
                    (requireView().findViewById<MaterialCardView>(R.id.imageViewCard).layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                        "1:1"
                } else {
                    (requireView().findViewById<MaterialCardView>(R.id.imageViewCard).layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                        "23:14"
                }

                requireView().findViewById<TextView>(R.id.textViewProgramName).text =
                    it.program?.programName
                requireView().findViewById<TextView>(R.id.textViewCardNumber).text =
                    it.card?.cardNumber?.formatCardNumber()
                requireView().findViewById<TextView>(R.id.textViewLabelBalance).text =
                    it.program?.balanceName
                // Both the balance and the card amount go to formatAmount, which picks what to
                // show.
                requireView().findViewById<TextView>(R.id.textViewBalanceAmount).text =
                    formatAmount(it.balance?.balance, it.card?.amount, decimalFormatSymbols = decimalFormatSymbols)
            }
        })

        requireView().findViewById<MaterialButton>(R.id.buttonActivation).onClick {
            // The comparison with true treats a missing distributor, config or flag as PIN not
            // required.
            val isPasscodeEnabled = vm.cardState.value?.distributor?.config?.useCashierPin
            if (isPasscodeEnabled == true) {
                if (bottomSheetDialog == null) {
                    bottomSheetDialog = CardActionBottomSheet(
                        requireContext(),
                        R.style.CustomBottomSheetDialogTheme
                    )
                    // The listener is attached only once, when the sheet is created, and every
                    // entered PIN goes through submitPin.
                    bottomSheetDialog?.listener = { pin ->
                        submitPin(pin)
                    }
                }
                bottomSheetDialog?.show()
            } else {
                // The confirmation lists the formatted card number, or an empty string if unknown;
                // confirming calls activateCard with no PIN and cancelling does nothing.
                ConfirmationDialog(
                    R.string.title_dialog_confirmation_activation,
                    descRes = R.string.desc_dialog_confirmation_activation,
                    listOf(
                        ContentConfirmation(
                            getString(R.string.label_card_number),
                            vm.cardDetail.value?.card?.cardNumber?.formatCardNumber() ?: ""
                        )
                    ),
                    { activateCard() },
                    { })
                    .show(childFragmentManager, "confirmation_activation")
            }
        }
    }

    /**
     * Each call adds a new observer on the LiveData returned by checkPin, and the entered PIN is
     * handed to CardActivationObserver along with this fragment.
     */
    fun submitPin(pin: String) {
        vm.checkPin(pin)
            .observe(viewLifecycleOwner, CardActivationObserver(this, pin))
    }

    /**
     * pin defaults to null for the path without a cashier PIN.
     */
    fun activateCard(pin: String? = null) {
        AnalyticManager.getAnalytics().logView(viewName = "activation_card")
        vm.activateCard(pin)
            .observe(viewLifecycleOwner, Observer {
                // The loader is shown only while loading and dismissed on every other emission,
                // success or failure alike.
                if (it is RemoteResult.Loading) {
                    this.showLoader()
                } else {
                    this.dismissLoader()
                }

                if (it is RemoteResult.Success<*>) {
                    // Kept on the view model so navigateToSuccess can read the id later, including
                    // after returning from registration.
                    vm.activationResponse = it.value as CardActivationResponse
                    if (vm.activationResponse?.id != null) {

                        val programCustomerRequired = vm.cardDetail.value?.program?.isCustomerDataRequired
                        // Customer registration is offered only when the program flags customer
                        // data as required; otherwise success follows at once.
                        if (vm.cardDetail.value != null && programCustomerRequired == true) {
                            val confirmationDialog = SimpleConfirmationDialog.newInstance(
                                getString(R.string.dialog_title_confirmation),
                                RegistrationDialogBuilder(this)
                            )
                            confirmationDialog.show(childFragmentManager, "register")
                        } else {
                            navigateToSuccess()
                        }
                    } else {
                        showMessage(getString(R.string.message_something_went_wrong))
                    }
                }

                // Only API failures with a message are reported here; other failure results show
                // nothing from this observer.
                if (it is RemoteResult.Failure.ApiFailure) {
                    it.response.message?.let { message ->
                        showMessage(message)
                    }
                }
            })
    }

    fun registerCard() {
        // The card is known by its distribution id (it had no card number before activation);
        // without one, nothing is launched and the user stays on this screen.
        vm.cardDetail.value?.card?.distributionId?.let { cardNumber ->
            startActivityForResult(
                RegistrationCardActivity.createIntent(requireContext(), cardNumber),
                30
            )
        }
    }

    /**
     * The response id is passed as an Int under EXTRA_TRANSACTION_ID; without an id no navigation
     * happens.
     */
    fun navigateToSuccess() {
        vm.activationResponse?.id?.let {
            val bundle = Bundle()
            bundle.putInt("EXTRA_TRANSACTION_ID", it.toInt())
            navigateTo(R.id.action_cardListFragment_to_activationSuccessFragment, bundle)
        }
    }

}
