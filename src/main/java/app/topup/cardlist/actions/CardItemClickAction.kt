/*
 * Handles a tap on a program card. An item that already holds a card loads that card's detail by
 * card number. For a program without a card, an enabled registration flag always opens the card
 * action sheet. Otherwise a subscription program first shows a confirmation dialog, wired to
 * SubscriptionDialogCallback to confirm and DismissDialogAction to close. A plain program
 * registers right away. Items with neither a card nor a program id are ignored.
 */
package app.topup.cardlist.actions

import app.model.ProgramCardModel
import app.ui.balance.ConfirmationDialog
import app.ui.balance.ContentConfirmation
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment
import id.tada.partner.R

class CardItemClickAction(private val cardListFragment: TopUpCardListFragment) :
    (ProgramCardModel) -> Unit {
    override fun invoke(cardItem: ProgramCardModel) {
        when {
            // Item already has a card: load its detail
            cardItem.card != null -> {
                // A null card number means nothing is loaded.
                cardItem.card?.cardNumber?.let(cardListFragment::loadCardDetail)
            }

            // Program without a card
            cardItem.programId != null -> when {
                // Subscription programs are confirmed in a dialog before registering
                cardItem.subscription != null -> {
                    run {
                        if (cardListFragment.registrationEnabled) {
                            cardListFragment.showCardActionSheet(cardItem)
                        } else {
                            val titleRes = R.string.title_dialog_confirmation_subscribe
                            val descriptionRes = R.string.desc_dialog_confirmation_subscribe

                            // The rows show program name, price and the view model's phone-number
                            // value. Any null field appears as an empty string.
                            val contents = listOf(
                                ContentConfirmation(
                                    cardListFragment.getString(R.string.label_program_name),
                                    cardItem.programName ?: ""
                                ),
                                ContentConfirmation(title = cardListFragment.getString(R.string.label_price),
                                    content = cardItem.subscription?.priceTag2 ?: ""),
                                ContentConfirmation(
                                    title = cardListFragment.getString(R.string.label_phone_number),
                                    content = cardListFragment.viewModel.cardNumber.value ?: ""
                                )
                            )

                            val confirmationDialog = ConfirmationDialog(titleRes,
                                descriptionRes,
                                contents,
                                SubscriptionDialogCallback(cardListFragment, cardItem),
                                DismissDialogAction)

                            // The dialog is only shown while the fragment is attached to an
                            // activity. When detached, the tap is dropped silently.
                            cardListFragment.activity?.supportFragmentManager?.let {
                                confirmationDialog.show(it, "subscription_confirmation_dialog")
                            }
                        }
                    }
                }

                // Programs without a subscription
                else -> {
                    if (cardListFragment.registrationEnabled) {
                        cardListFragment.showCardActionSheet(cardItem)
                    } else {
                        // Registers without a PIN, passed as null.
                        cardListFragment.registerMembership(cardItem, null)
                    }
                }
            }
        }
    }
}
