/*
 * Fills one row of a RecyclerView transaction history list from a Transaction. The single bind
 * method makes several passes over the same views. In order, it sets the date, card and program
 * text, then type-specific content, then which of the voucher and transaction layouts is visible,
 * then the phone and status icon, then the voucher code, and finally the type label and its
 * colours. Because held views are reused across rows, each pass sets visibility and text
 * explicitly rather than relying on the layout's defaults.
 */
package app.history.transaction2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.util.text.format.formatCurrencyStr
import app.common.util.text.format.formattedPhone
import app.common.util.text.format.getSplitNumbers
import app.common.util.text.format.splitEvery
import app.res.ids.ViewIds
import app.model.TransactionType
import com.eldarel.partner.datasource.remote.models.Transaction
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.core.text.HtmlCompat
import org.jetbrains.anko.textColorResource

/**
 * Inflates item_history_transaction into the parent without attaching it, as RecyclerView
 * requires, so the framework can add and recycle the row itself.
 */
class TransactionHistoryViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_history_transaction, parent, false)
) {

    /**
     * Later passes override earlier ones on the same view, so the order of the blocks below
     * decides what finally shows. For example, textViewProgramName is first set to the program
     * name, then replaced for redemption and generation types. A null decimalFormatSymbols is
     * passed straight to formatCurrencyStr.
     */
    fun bind(transaction: Transaction, currency: String, decimalFormatSymbols: DecimalFormatSymbols?) {
        // A null trxTime leaves the view empty rather than keeping the previous row's date. The
        // pattern uses a 12-hour clock with an AM/PM marker and the device locale's month names.
        itemView.findViewById<TextView>(ViewIds.textViewDatetime).text = transaction.trxTime?.let { trxTime ->
            val sdf = SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault())
            return@let sdf.format(trxTime)
        } ?: ""

        itemView.findViewById<TextView>(ViewIds.textViewCardNumber).text = transaction.getCardNo(true)
        // Reset to visible on every bind because the redemption branch below hides this view, and
        // a recycled holder would otherwise keep it hidden.
        itemView.findViewById<TextView>(ViewIds.textViewCardNumber).visibility = View.VISIBLE

        itemView.findViewById<TextView>(ViewIds.textViewProgramName).text = transaction.program?.name

        // Hidden by default so only the redemption branch, which turns it back on, ever shows the
        // e-gift flag.
        itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).visibility = View.GONE

        // This first pass picks what the header shows. Redemption types show the program and a
        // voucher code, generation types show recipient details, and every other type, including
        // EGIFT_SUBSCRIPTION, shows the wallet name and amount.
        when (transaction.trxType) {
            TransactionType.EGIFT_REDEMPTION,
            TransactionType.EVOUCHER_REDEEM2 -> {
                itemView.findViewById<TextView>(ViewIds.textViewAmount).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.textViewTransactionName).text = transaction.program?.name
                // The card number is grouped by splitEvery(4) and joined with single spaces, then
                // inserted into an HTML string template and parsed with flag 0, which is the
                // legacy parsing mode. A null card number reaches String.format as null.
                itemView.findViewById<TextView>(ViewIds.textViewProgramName).text =
                    HtmlCompat.fromHtml(
                        String.format(
                            itemView.context.getString(R.string.template_viewholder_voucher_code),
                            transaction.getCardNo(false)?.splitEvery(4)
                                ?.joinToString(separator = " ")
                        ),
                        0
                    )

                itemView.findViewById<TextView>(ViewIds.textViewCardNumber).visibility = View.GONE

                itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).visibility = View.VISIBLE
                // A missing metadata object, missing delivery order, or blank invoice number all
                // count as an in-store redemption. Only a non-blank invoice number selects the
                // delivery-order label and background.
                if (transaction.parseMetaData()?.deliveryOrder?.invoiceNumber.isNullOrBlank()) {
                    itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).text = itemView.context.getString(R.string.label_egift_in_store)
                    itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).setBackgroundResource(R.drawable.background_rounded_flag_in_store)
                } else {
                    itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).text = itemView.context.getString(R.string.label_egift_delivery_order)
                    itemView.findViewById<TextView>(ViewIds.textViewEgiftFlag).setBackgroundResource(R.drawable.background_rounded_flag_delivery_order)
                }
            }

            TransactionType.EGIFT_GENERATION,
            TransactionType.EGIFT_PACKAGE_GENERATION -> {
                itemView.findViewById<TextView>(ViewIds.textViewAmount).visibility = View.GONE

                // Uses the first parsed item's program name and falls back to the transaction's
                // program when there are no items or the name is null.
                itemView.findViewById<TextView>(ViewIds.textViewTransactionName).text = transaction.parseItems()?.firstOrNull()?.programName ?: transaction.program?.name

                itemView.findViewById<TextView>(ViewIds.textViewPhoneNumber).text = transaction.parseMetaData()?.destinationNo.formattedPhone()

                itemView.findViewById<TextView>(ViewIds.textViewProgramName).text = transaction.merchant

                // Shows the last number of the last parsed item. It stays null when either list is
                // empty.
                itemView.findViewById<TextView>(ViewIds.textViewCardNumber).text = transaction.parseItems()?.lastOrNull()?.numbers?.lastOrNull()
            }

            else -> {
                itemView.findViewById<TextView>(ViewIds.textViewAmount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.textViewTransactionName).text = transaction.walletName

                // Builds text such as "<currency> <amount>", with one space between them. The
                // amount uses the given decimal separator symbols.
                itemView.findViewById<TextView>(ViewIds.textViewAmount).text = StringBuilder()
                    .append("$currency ")
                    .append(transaction.trxAmount.formatCurrencyStr(decimalSeparatorSymbol = decimalFormatSymbols))
                    .toString()
            }
        }

        // This second pass picks the layout. EGIFT_SUBSCRIPTION gets the voucher layout here even
        // though the first pass treated it like an ordinary transaction. Exactly one of the two
        // layouts is visible after each bind.
        when (transaction.trxType) {
            TransactionType.EGIFT_SUBSCRIPTION,
            TransactionType.EGIFT_GENERATION,
            TransactionType.EGIFT_PACKAGE_GENERATION -> {
                itemView.findViewById<ConstraintLayout>(ViewIds.lytVoucher).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(ViewIds.lytTransaction).visibility = View.GONE
            }

            else -> {
                itemView.findViewById<ConstraintLayout>(ViewIds.lytTransaction).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(ViewIds.lytVoucher).visibility = View.GONE
            }
        }
        // Runs for every type after the type-specific pass, using the transaction's own phone
        // field.
        itemView.findViewById<TextView>(ViewIds.textViewPhoneNumber).text =
            transaction.phone.formattedPhone()
        // Only a status equal to "accepted", ignoring case, gets the green check. Any other value,
        // including null, gets the red cross.
        itemView.findViewById<AppCompatImageView>(ViewIds.imageCheck).setImageResource(
            if ("accepted".equals(transaction.trxStatus, true))
                R.drawable.ic_check_green_circle
            else
                R.drawable.ic_16_times_red_circle
        )

        // Falls back from the transaction phone to the metadata destination number, then to an
        // empty string. It strips every "+" and then groups the digits by length.
        itemView.findViewById<TextView>(ViewIds.tvPhoneNumber).text = buildString {
            var phoneNumber = transaction.phone ?: transaction.parseMetaData()?.destinationNo ?: ""
            phoneNumber = phoneNumber.replace("+", "")
            append(
                when (phoneNumber.length) {
                    // Eleven digits get no plus. For example, 12345678901 becomes "123 4567 8901".
                    11 -> "%s %s %s".format(
                        phoneNumber.substring(0, 3),
                        phoneNumber.substring(3, 7),
                        phoneNumber.substring(7, 11)
                    )
                    // Twelve digits get a one-digit prefix. For example, 123456789012 becomes "+1
                    // 234 5678 9012".
                    12 -> "+%s %s %s %s".format(
                        phoneNumber.substring(0, 1),
                        phoneNumber.substring(1, 4),
                        phoneNumber.substring(4, 8),
                        phoneNumber.substring(8, 12)
                    )
                    // Thirteen digits get a two-digit prefix with a three-digit group. For
                    // example, 1234567890123 becomes "+12 345 6789 0123".
                    13 -> "+%s %s %s %s".format(
                        phoneNumber.substring(0, 2),
                        phoneNumber.substring(2, 5),
                        phoneNumber.substring(5, 9),
                        phoneNumber.substring(9, 13)
                    )
                    // Fourteen digits get a two-digit prefix with four-digit groups. For example,
                    // 12345678901234 becomes "+12 3456 7890 1234". Any other length, including
                    // empty, is shown unchanged.
                    14 -> "+%s %s %s %s".format(
                        phoneNumber.substring(0, 2),
                        phoneNumber.substring(2, 6),
                        phoneNumber.substring(6, 10),
                        phoneNumber.substring(10, 14)
                    )
                    else -> phoneNumber
                }
            )
        }

        val items = transaction.parseItems()
        // When items are null or empty, the voucher-code views are hidden.
        if (!items.isNullOrEmpty()) {
            val firstItem = items.firstOrNull()
            // Evaluated but not used: the voucher code is shown for every transaction type
            val isEgiftGeneration = transaction.trxType == TransactionType.EGIFT_PACKAGE_GENERATION || transaction.trxType == TransactionType.EGIFT_GENERATION
            // Only the first item's numbers are used. Both the label and the code view are hidden
            // unless joinNumbers returns a non-empty string.
            val voucherNumber = firstItem?.joinNumbers()
            if (voucherNumber?.isNotEmpty() == true) {
                itemView.findViewById<TextView>(ViewIds.tvLabelVoucherCode).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tvVoucherCode).visibility = View.VISIBLE
                // Safe-call is not needed here because the check above proved voucherNumber is
                // non-null. getSplitNumbers decides how the code is grouped for display.
                itemView.findViewById<TextView>(ViewIds.tvVoucherCode).text = voucherNumber.getSplitNumbers()
            } else {
                itemView.findViewById<TextView>(ViewIds.tvLabelVoucherCode).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.tvVoucherCode).visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(ViewIds.tvLabelVoucherCode).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.tvVoucherCode).visibility = View.GONE
        }

        // Maps known types to localized labels and falls back to the enum's own label for any
        // unlisted type. A null trxType leaves the view with null text.
        itemView.findViewById<TextView>(ViewIds.textViewTransactionType).text = transaction.trxType?.let { t ->
            itemView.findViewById<TextView>(ViewIds.textViewTransactionType).context?.let {
                when (t) {
                    TransactionType.REDEMPTION,
                    TransactionType.WALLET_REDEEM -> it.getString(R.string.transaction_type_value_redeem)
                    TransactionType.EGIFT_REDEMPTION,
                    TransactionType.EVOUCHER_REDEEM2 -> it.getString(R.string.transaction_type_value_egift_redeem)
                    TransactionType.TOPUP,
                    TransactionType.WALLET_TOPUP -> it.getString(R.string.transaction_type_value_topup)
                    TransactionType.EGIFT_SUBSCRIPTION -> it.getString(R.string.transaction_type_value_egift_subscription)
                    TransactionType.EGIFT_GENERATION,
                    TransactionType.EGIFT_PACKAGE_GENERATION -> it.getString(R.string.transaction_type_value_egift_generation)
                    TransactionType.SUBSCRIPTION_NEW -> it.getString(R.string.transaction_type_value_subscription_new)
                    TransactionType.SUBSCRIPTION_RENEWAL -> it.getString(R.string.transaction_type_value_subscription_renew)
                    TransactionType.ACTIVATION -> it.getString(R.string.transaction_type_value_activation)
                    TransactionType.SUSPEND -> it.getString(R.string.transaction_type_value_suspend)
                    TransactionType.UNSUSPEND -> it.getString(R.string.transaction_type_value_unsuspend)
                    TransactionType.VOID -> it.getString(R.string.transaction_type_value_void)
                    else -> t.label
                }
            }
        }

        // Sets the type badge background and the amount colour together. The amount is hidden for
        // redemption and generation types, so its colour only shows for the other branches.
        // UNSUSPEND reuses the top-up background and colour, and SUSPEND shares VOID's.
        when (transaction.trxType) {
            TransactionType.REDEMPTION,
            TransactionType.EGIFT_REDEMPTION,
            TransactionType.EVOUCHER_REDEEM2,
            TransactionType.WALLET_REDEEM -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_redeem
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.blaze_orange
            }
            TransactionType.TOPUP,
            TransactionType.WALLET_TOPUP -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_tambah
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.limeade
            }
            TransactionType.EGIFT_SUBSCRIPTION,
            TransactionType.EGIFT_GENERATION,
            TransactionType.EGIFT_PACKAGE_GENERATION -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_voucher
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.amethyst
            }
            TransactionType.SUBSCRIPTION_NEW -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_subscription
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.denim
            }
            TransactionType.SUBSCRIPTION_RENEWAL -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_renewal
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.cerise
            }
            TransactionType.ACTIVATION -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_activation
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.fun_blue
            }
            TransactionType.SUSPEND,
            TransactionType.VOID -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_void
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.well_read
            }
            TransactionType.UNSUSPEND -> {
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_tambah
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.limeade
            }
            else -> {
                // Unlisted types and a null trxType both get the default badge and a grey amount,
                // so a recycled row never keeps a previous type's colours.
                itemView.findViewById<TextView>(ViewIds.textViewTransactionType).setBackgroundResource(
                    R.drawable.background_transaction_history_default
                )
                itemView.findViewById<TextView>(ViewIds.textViewAmount).textColorResource = R.color.regent_gray
            }
        }
    }
}
