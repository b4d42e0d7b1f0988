/*
 * Shows the program cards tied to one phone number during a top-up and drives the registration of
 * a card into a program. onViewCreated fills the list from the fragment arguments into an adapter,
 * whose click handlers receive this fragment. registerMembership calls the view model's
 * registerMember, stores the response, then calls loadCardDetail. Based on flags on the
 * TopUpViewModel, which is shared with the host activity, loadCardDetail then shows a confirmation
 * dialog, the card detail or the activation success screen. onCreate first makes sure the Koin
 * "outlet_code" scope matches the stored outlet code.
 */
package com.eldarel.partner.ui.topup.cardlist

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.TadaPartnerApp
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import com.eldarel.partner.datasource.remote.response.AddMembershipResponse
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.CheckMembershipResponse
import app.datasource.remote.RemoteResult
import app.model.ProgramCardModel
import app.preferences.PreferenceKey
import app.ui.cardlist.CardProgramAdapter
import com.eldarel.partner.ui.common.dialog.CardActionBottomSheet
import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import com.eldarel.partner.ui.main.MainActivity
import com.eldarel.partner.ui.register.RegistrationCardActivity
import com.eldarel.partner.ui.topup.NewTopUpActivity
import app.topup.viewmodel.TopUpViewModel
import app.topup.cardlist.actions.CardItemClickAction
import app.topup.cardlist.actions.PinSubmitAction
import app.topup.cardlist.actions.RegistrationDialogBuilder
import com.eldarel.partner.utils.showToast
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_top_up_card_list.*
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class TopUpCardListFragment : BaseDialogFragment(R.layout.fragment_top_up_card_list) {
    private var bottomSheet: CardActionBottomSheet? = null
    private var cardAdapter: CardProgramAdapter? = null
    private var phoneNumber: String? = null
    /**
     * Updated by the state observer; the adapter does not read this field, because onViewCreated
     * passes it a local value of the same name.
     */
    var registrationEnabled = false

    private val application: TadaPartnerApp by inject()

    /**
     * Scoped to the activity, so this fragment shares cardNumber, cardDetail, membershipResponse
     * and the flags with other fragments of the same activity.
     */
    val viewModel: TopUpViewModel by viewModels({ requireActivity() })

    /**
     * Built once, on first use in registerMembership. If the state has no value at that moment, an
     * empty Bundle is cached and used for the rest of the fragment's life.
     */
    private val analyticBundle: Bundle by lazy {
        val basic = viewModel.state.value ?: return@lazy Bundle()
        Bundle().apply {
            putString("merchant_name", basic.merchant?.brand)
            putString("outlet_code", basic.username)
            putString("m_id", basic.merchant?.mId)
            putString("country_code", basic.distributor?.countryCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // May be null when no outlet code was saved; it is passed as the Koin parameter in both
        // lookups below.
        val fetchedOutletCode =
            application.preferences().getString(PreferenceKey.OUTLET_CODE.name, null)

        // The outlet code scope is closed when it holds another outlet code than the stored one
        val koin = getKoin()
        val outletCodeScope = koin.getScopeOrNull("outlet_code")
        val activityOutletCode =
            outletCodeScope?.getOrNull<String>(MainActivity.outletCodeQualifier) {
                parametersOf(fetchedOutletCode)
            }

        if (activityOutletCode != fetchedOutletCode && outletCodeScope != null) {
            outletCodeScope.close()
        }

        // Recreates the scope after a close, or creates it if it was missing, and resolves the
        // string with the stored code. For example, if the stored code is "A" and the old scope
        // held "B", the old scope is closed and the new one resolves with "A".
        koin.getOrCreateScope("outlet_code", TypeQualifier(MainActivity::class))
            .get<String>(MainActivity.outletCodeQualifier) {
                parametersOf(fetchedOutletCode)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Finishes the whole host activity instead of popping this fragment.
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar and the HTML info text are only set up under NewTopUpActivity; any other
        // host leaves both as the layout defines them.
        if (activity is NewTopUpActivity) {
            val act = activity as NewTopUpActivity
            act.setSupportActionBar(toolbar)
            act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            act.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_24_chevron_left_white)

            collapsingToolbar
                .setCollapsedSubtitleTextAppearance(R.style.CollapsedSubtitleTextAppearance)
            collapsingToolbar
                .setCollapsedTitleTextAppearance(R.style.CollapsedTitleTextAppearance)
            collapsingToolbar
                .setExpandedTitleTextAppearance(R.style.ExpandedTitleTextAppearance)
            collapsingToolbar
                .setExpandedSubtitleTextAppearance(R.style.ExpandedSubtitleTextAppearance)

            val string = getString(R.string.info_phone_number)
            textInfo.text = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The adapter is created only if the state already has a value. Otherwise cardAdapter
        // stays null and every later addProgram and notify call is skipped by the safe calls.
        viewModel.state.value?.also {
            val showAdd = it.isShowAdd()
            val registrationEnabled = it.hasDistributorConfigEnabled == true
            recyclerCard.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            cardAdapter = CardProgramAdapter(
                requireContext(),
                showAdd,
                registrationEnabled,
                CardItemClickAction(this)
            )
            recyclerCard.adapter = cardAdapter
        }
        // Keeps the public field current; the adapter, which got its flag once at creation, is not
        // rebuilt.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            registrationEnabled = it?.hasDistributorConfigEnabled ?: false
        })

        AnalyticManager.instance.logView(activity, "Top Up Card List")

        arguments?.also {
            phoneNumber = it.getString("EXTRA_PHONE_NUMBER")
            // Falls back to "ID" when the caller passes no country code.
            viewModel.countryCode.value = it.getString("EXTRA_COUNTRY_CODE")
                ?: "ID"
            viewModel.cardNumber.value = phoneNumber

            val cards =
                it.getParcelableArrayList<CardDetailByPhone>("EXTRA_CARD_LIST")
            val checkMemberships =
                it.getParcelableArrayList<CheckMembershipResponse>("EXTRA_MEMBERSHIP_LIST")

            // Cards found by phone are added first, then membership programs. A membership check
            // whose program is null adds nothing.
            cards?.forEach { card ->
                cardAdapter?.addProgram(ProgramCardModel(card))
            }

            checkMemberships?.forEach { checkMembership ->
                checkMembership.program?.also { program ->
                    cardAdapter?.addProgram(
                        ProgramCardModel(
                            program,
                            checkMembership.isRequireTransactionAmount
                        )
                    )
                }
            }
            // The list is refreshed once, after all programs have been added.
            cardAdapter?.notifyDataSetChanged()
        }

        // Follows cardNumber, which was seeded from the phone number argument above, so the
        // subtitle shows that number until it changes.
        viewModel.cardNumber.observe(viewLifecycleOwner, Observer {
            collapsingToolbar.subtitle = it
        })
    }

    fun loadCardDetail(cardNumber: String) {
        // Each call observes a new LiveData returned by fetchCardDetail. Any state other than
        // Loading hides the loader.
        viewModel.fetchCardDetail(cardNumber).observe(viewLifecycleOwner, Observer {
            when (it) {
                is RemoteResult.Loading -> showLoader()
                else -> dismissLoader()
            }

            when (it) {
                is RemoteResult.Success -> {
                    val cardDetail = it.value
                    val bundle = Bundle()
                    // Analytics keys are added only for non-blank values, so a blank card number
                    // or program name is left out of the event.
                    cardDetail?.card?.cardNumber?.also { cardNumber ->
                        if (cardNumber.isNotBlank()) {
                            bundle.putString("card_number", cardDetail.card?.cardNumber)
                        }
                    }
                    cardDetail?.program?.programName?.also { programName ->
                        if (programName.isNotBlank()) {
                            bundle.putString("program_name", cardDetail.program?.programName)
                        }
                    }
                    AnalyticManager.instance.logEvent("view_top_up_card_detail", bundle)

                    // Saved so that onActivityResult and openRegistrationCard can read the card
                    // number later.
                    viewModel.cardDetail.value = cardDetail

                    // A non-null membershipResponse means this load came from registerMembership.
                    // Then a registration that needs customer data without a name opens the
                    // confirmation dialog. A requested membership with no priceTag2 opens the
                    // detail, and any other case opens activation success. A plain load always
                    // opens the detail.
                    if (viewModel.membershipResponse != null) {
                        if (viewModel.isRegistering &&
                            cardDetail?.program?.isCustomerDataRequired == true &&
                            cardDetail.isCustomerNameMissing()
                        ) {
                            ConfirmationDialog.newInstance(
                                getString(R.string.dialog_title_confirmation),
                                RegistrationDialogBuilder(this)
                            ).show(childFragmentManager, "register")
                        } else {
                            if (viewModel.isMembershipRequested &&
                                viewModel.navigationEvents?.subscription?.priceTag2 == null
                            ) {
                                openCardDetail(cardDetail)
                            } else {
                                viewModel.membershipResponse?.also { membershipResponse ->
                                    openActivationSuccess(membershipResponse)
                                }
                            }
                        }
                    } else {
                        openCardDetail(cardDetail)
                    }
                }

                is RemoteResult.Failure.ApiFailure -> {
                    dismissLoader()
                    // No toast is shown if the fragment has no activity.
                    activity?.let { act ->
                        act.showToast(getString(R.string.message_failed))
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Passes the detail as a Parcelable argument; a null detail is passed as it is.
     */
    fun openCardDetail(data: CardDetailResponse?) {
        val bundle = Bundle().apply {
            putParcelable("EXTRA_CARD_DETAIL", data)
        }
        navigateTo(R.id.toCardDetailFragment, bundle)
    }

    fun openActivationSuccess(addMembershipResponse: AddMembershipResponse) {
        // Only the first transaction is used. With no transactions nothing happens, and a
        // transaction without an id navigates with an empty bundle.
        addMembershipResponse.transactions?.firstOrNull()?.also { transaction ->
            val bundle = Bundle().apply {
                transaction.id?.also {
                    putInt("EXTRA_TRANSACTION_ID", it)
                }
            }
            navigateTo(R.id.action_cardListFragment_to_activationSuccessFragment, bundle)
        }
    }

    fun registerMembership(
        card: ProgramCardModel,
        pin: String? = null
    ) {
        // Set before the early return, so the chosen card is recorded even when no card number
        // exists. loadCardDetail reads its priceTag2.
        viewModel.navigationEvents = card

        val cardNumber = viewModel.cardNumber.value ?: return
        AnalyticManager.instance.logEvent("add_member", analyticBundle)
        viewModel.registerMember(
            card.isActive,
            card.programId!!,
            cardNumber,
            pin
        )
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is RemoteResult.Loading -> showLoader()
                    else -> dismissLoader()
                }

                when (it) {
                    is RemoteResult.Success -> {
                        // The sheet is closed on success and on API failure; other failures leave
                        // it open.
                        bottomSheet?.dismiss()

                        val addMembershipResponse = it.value
                        // Must be stored before loadCardDetail runs, because that method picks its
                        // branch by whether this value is null.
                        viewModel.membershipResponse = addMembershipResponse
                        addMembershipResponse.card?.also {
                            it.cardNumber?.also { cardNumber -> loadCardDetail(cardNumber) }
                        }
                    }

                    is RemoteResult.Failure.ApiFailure -> {
                        bottomSheet?.dismiss()

                        // Falls back to the generic message when the response has no message.
                        val message = it.response.message ?: getString(R.string.message_register_failed)
                        showMessage(message)
                    }
                    else -> {}
                }
            })
    }

    /**
     * Card Action handling.
     */
    fun showCardActionSheet(
        data: ProgramCardModel
    ) {
        // The sheet is built only on the first call and reused; each call hands its data to the
        // callback.
        if (bottomSheet == null) {
            // Created once and then reused until onDestroyView clears it.
            bottomSheet = CardActionBottomSheet(
                requireContext(),
                R.style.CustomBottomSheetDialogTheme
            )
        }
        // Replaced on every call, so the submit action always works on the card most recently
        // chosen.
        bottomSheet?.listener = PinSubmitAction(this@TopUpCardListFragment, data)
        bottomSheet?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 30 is the request code used by openRegistrationCard. Clearing isRegistering stops a
        // reload from showing the registration dialog again. Both branches then route the same
        // way.
        if (requestCode == 30) {
            viewModel.isRegistering = false
            if (viewModel.isMembershipRequested) {
                viewModel.cardDetail.value?.card?.cardNumber?.also { loadCardDetail(it) }
            } else {
                viewModel.membershipResponse?.also { openActivationSuccess(it) }
            }
        } else {
            if (viewModel.isMembershipRequested) {
                viewModel.cardDetail.value?.card?.cardNumber?.also { loadCardDetail(it) }
            } else {
                viewModel.membershipResponse?.also { openActivationSuccess(it) }
            }
        }
    }

    fun openRegistrationCard() {
        // Without a loaded card detail, the registration screen is not opened.
        viewModel.cardDetail.value?.card?.cardNumber?.also {
            startActivityForResult(
                RegistrationCardActivity.createIntent(
                    requireContext(),
                    it
                ), 30
            )
        }
    }

    override fun onDestroyView() {
        // Dismissed and dropped with the view, so the next view builds a new sheet from its own
        // context.
        bottomSheet?.dismiss()
        bottomSheet = null
        super.onDestroyView()
    }
}
