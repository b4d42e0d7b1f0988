/*
 * Binds a mixed list of Balance and Wallet objects into item_wallet_topup rows, showing a name, a
 * formatted amount and, depending on the item's expiry type or wallet type, an expiry line and a
 * detail button. Each bind first hides the expiry text and the detail button, and the
 * type-specific branch then shows whatever applies, so a recycled row never keeps visibility from
 * its last item. The selected flag sets the colors and decides whether the choose button is
 * enabled and wired. Clicks pass the raw item back through the two constructor callbacks.
 */
package app.topup.carddetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.form.mode.SelectionMode as ExpiryType
import app.form.mode.LayerScope as WalletType
import app.util.formatCurrency
import app.util.view.setSafeOnClickListener
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import id.tada.partner.R
import kotlinx.android.synthetic.main.item_wallet_topup.view.*
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both callbacks receive the bound list element as Any, so the receiver has to check whether it
 * got a Balance or a Wallet.
 */
class WalletBalanceAdapter(
    private val context: Context,
    private val symbols: DecimalFormatSymbols?,
    internal val onWalletDetailClick: (Any) -> Unit,
    internal val onWalletSelected: (Any) -> Unit
) : RecyclerView.Adapter<WalletViewHolder>() {

    // Items are either a Balance or a Wallet; only selectable while this is true
    var selected = false
    /**
     * Assigning a new list does not notify the adapter, and neither does changing selected, so the
     * caller must trigger a refresh after either change.
     */
    var items: List<Any> = listOf()

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        // The item is captured here, and both click lambdas below hand this exact object back.
        val item = items[position]

        // Holders are recycled, so visibility is reset on every bind; a type that reaches the
        // empty else branch keeps both views hidden.
        holder.itemView.textViewExpiredDate.isVisible = false
        holder.itemView.buttonSeeDetail.isVisible = false

        if (item is Balance) {
            holder.itemView.textViewBalanceName.text = item.balanceName
            holder.itemView.textViewBalanceAmount.text = item.pointBalance.formatCurrency(
                usingPoint = item.isPointProgram,
                unitPoint = item.pointUnit,
                symbols = symbols
            )
            when (item.balanceExpiryType) {
                ExpiryType.NONE -> {
                    holder.itemView.textViewExpiredDate.isVisible = false
                    holder.itemView.buttonSeeDetail.isVisible = false
                }
                ExpiryType.MULTIPLE -> {
                    item.earliestExpiryBatch?.let { list ->
                        holder.itemView.textViewExpiredDate.isVisible = true
                        // Null batch balances count as zero, so batches of 10.0, null and 5.5 add
                        // up to 15.5. An empty list gives 0 and an empty date string.
                        val amount = list.sumByDouble { it.balance ?: 0.0 }
                        val amountString = amount.formatCurrency(
                            usingPoint = item.isPointProgram,
                            unitPoint = item.pointUnit,
                            symbols = symbols
                        )
                        // Only the first batch supplies the date, which is formatted with the
                        // device's default locale, for example as 05 March 2025.
                        val expiredString = list.firstOrNull()?.expiredAt?.let {
                            SimpleDateFormat(
                                "dd MMMM yyyy", Locale.getDefault()
                            ).format(it)
                        } ?: ""
                        holder.itemView.textViewExpiredDate.text = String.format(
                            context.getString(R.string.text_format_expired_balance), amountString, expiredString
                        )
                    }
                    // The detail button is shown for MULTIPLE even when earliestExpiryBatch is
                    // null and no expiry text appears.
                    holder.itemView.buttonSeeDetail.isVisible = true
                }
                ExpiryType.NORMAL -> {
                    // NORMAL shows only the first batch's date, with no amount, and the row stays
                    // without expiry text if any link in the chain is null.
                    item.earliestExpiryBatch?.firstOrNull()?.expiredAt?.let {
                        holder.itemView.textViewExpiredDate.isVisible = true
                        val expiredDate = SimpleDateFormat(
                            "dd MMMM yyyy", Locale.getDefault()
                        ).format(it)
                        holder.itemView.textViewExpiredDate.text = String.format(
                            context.getString(R.string.text_format_expired_wallet), expiredDate
                        )
                    }
                    holder.itemView.buttonSeeDetail.isVisible = false
                }
                else -> {}
            }
        }

        if (item is Wallet) {
            holder.itemView.textViewBalanceName.text = item.wallet
            holder.itemView.textViewBalanceAmount.text = item.balance.formatCurrency(
                usingPoint = item.isPoints(),
                unitPoint = item.unitLabel,
                symbols = symbols
            )
            // The Wallet branches mirror the Balance ones: LAYER behaves like MULTIPLE, summing
            // validBalances, and LAST behaves like NORMAL, using the first entry's date.
            when(item.walletType){
                WalletType.LAYER -> {
                    // The detail button is set to visible before the null check, so it appears
                    // even when validBalances is null.
                    holder.itemView.buttonSeeDetail.isVisible = true
                    item.validBalances?.let { list ->
                        holder.itemView.textViewExpiredDate.isVisible = true
                        val amount = list.sumByDouble { it.balance ?: 0.0 }
                        val amountString = amount.formatCurrency(
                            usingPoint = item.isPoints(),
                            unitPoint = item.unitLabel,
                            symbols = symbols
                        )
                        val expiredString = list.firstOrNull()?.expiredAt?.let {
                            SimpleDateFormat(
                                "dd MMMM yyyy", Locale.getDefault()
                            ).format(it)
                        } ?: ""
                        holder.itemView.textViewExpiredDate.text = String.format(
                            context.getString(R.string.text_format_expired_balance), amountString, expiredString
                        )
                    }
                }
                WalletType.LAST -> {
                    holder.itemView.buttonSeeDetail.isVisible = false
                    item.validBalances?.firstOrNull()?.expiredAt?.let {
                        holder.itemView.textViewExpiredDate.isVisible = true
                        val expiredDate = SimpleDateFormat(
                            "dd MMMM yyyy",
                            Locale.getDefault()
                        ).format(it)
                        holder.itemView.textViewExpiredDate.text = String.format(
                            context.getString(R.string.text_format_expired_wallet),
                            expiredDate
                        )
                    }
                }
                WalletType.NONE -> {
                    holder.itemView.buttonSeeDetail.isVisible = false
                    holder.itemView.textViewExpiredDate.isVisible = false
                }
                else -> {}
            }
        }

        // Colors are written in both branches, because a recycled row may still carry the other
        // state's colors.
        if (selected) {
            val white = ContextCompat.getColor(context, R.color.white)
            holder.itemView.textViewBalanceName.setTextColor(white)
            holder.itemView.textViewBalanceAmount.setTextColor(white)
            holder.itemView.textViewExpiredDate.setTextColor(ContextCompat.getColor(context, R.color.ship_cove))
            holder.itemView.containerWalletIcon.setBackgroundResource(
                R.drawable.background_rounded_icon_wallet_active
            )
            holder.itemView.buttonChoose.isEnabled = true
        } else {
            val loblolly = ContextCompat.getColor(context, R.color.loblolly)
            holder.itemView.textViewBalanceName.setTextColor(loblolly)
            holder.itemView.textViewBalanceAmount.setTextColor(loblolly)
            holder.itemView.textViewExpiredDate.setTextColor(loblolly)
            // The button is disabled here, and that is what blocks a choose listener a recycled
            // row may still hold from an earlier selected bind.
            holder.itemView.buttonChoose.isEnabled = false
            holder.itemView.containerWalletIcon.setBackgroundResource(
                R.drawable.background_rounded_icon_wallet_inactive
            )
        }

        // This listener is attached even when the button is hidden, replacing any listener left by
        // the row's previous item.
        holder.itemView.buttonSeeDetail.setSafeOnClickListener {
            onWalletDetailClick.invoke(item)
        }

        if (selected) {
            // The choose action is wired only while selected is true, matching the enabled state
            // set above.
            holder.itemView.buttonChoose.setSafeOnClickListener {
                onWalletSelected.invoke(item)
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params are resolved.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_topup, parent, false)
        return WalletViewHolder(itemView)
    }

}
