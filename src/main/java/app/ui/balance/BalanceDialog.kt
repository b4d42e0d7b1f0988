/*
 * Shows a dialog that summarises one balance or wallet and lists its entries ordered by expiry.
 * onViewCreated checks the runtime type of balanceWallet and fills the header amount, name and
 * description from that type's own fields. It then gathers the entries into one sorted list and
 * hands it to BalanceAdapter with the points flag and the symbols.
 */
package app.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.DetailBalance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import app.util.formatCurrency
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.DecimalFormatSymbols

/**
 * balanceWallet is typed Any so one dialog serves both Balance and Wallet. Any other value, null
 * included, leaves the header texts as the layout has them and shows an empty list.
 */
class BalanceDialog (
    val balanceWallet: Any? = null,
    val symbols: DecimalFormatSymbols? = null
): DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the framework re-creates (rotation, process restore) has lost its arguments,
        // so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_balance_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = mutableListOf<DetailBalance>()
        // Stays false unless a branch sets it, and it drives both the header formatting and each
        // row's formatting in the adapter.
        var isPoints = false
        when (balanceWallet) {
            is Balance -> {
                isPoints = balanceWallet.isPointEnabled
                view.findViewById<TextView>(R.id.textViewBalanceAmount).text =
                    balanceWallet.pointBalance.formatCurrency(usingPoint = isPoints, unitPoint = balanceWallet.pointUnit, symbols = symbols)
                view.findViewById<TextView>(R.id.textViewBalanceName).text = balanceWallet.balanceName
                view.findViewById<TextView>(R.id.textViewBalanceDesc).text = String.format(
                    getString(R.string.balance_desc),
                    balanceWallet.balanceName
                )
                balanceWallet.detailBalancesWithPoints.let {
                    // sortedWith returns a sorted copy, so the source list keeps its order.
                    it.sortedWith(ExpiryComparator())
                }.also {
                    data.addAll(it)
                }

            }
            is Wallet -> {
                isPoints = balanceWallet.isPoints()
                view.findViewById<TextView>(R.id.textViewBalanceAmount).text =
                    balanceWallet.balance.formatCurrency(usingPoint = isPoints, unitPoint = balanceWallet.unitLabel, symbols = symbols)
                view.findViewById<TextView>(R.id.textViewBalanceName).text = balanceWallet.wallet
                view.findViewById<TextView>(R.id.textViewBalanceDesc).text = String.format(
                    getString(R.string.balance_desc),
                    balanceWallet.wallet
                )
                // map with apply changes the original DetailBalance objects inside listBalances
                // and returns those same objects, so the new unitType is also seen by anything
                // else holding that list.
                balanceWallet.listBalances?.map {
                    it.apply {
                        // items of a points wallet carry the wallet's unit label
                        unitType = if (balanceWallet.isPoints()) balanceWallet.unitLabel else ""
                    }
                }?.let {
                    // If listBalances is null the whole chain yields null and data stays empty.
                    it.sortedWith(ExpiryComparator())
                }?.also {
                    data.addAll(it)
                }
            }
        }

        (view.findViewById<RecyclerView>(R.id.recyclerBalance)).apply {
            layoutManager = LinearLayoutManager(this@BalanceDialog.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            adapter = BalanceAdapter(data, isPoints, symbols)
        }

        view.findViewById<AppCompatButton>(R.id.buttonExit).onClick {
            dismiss()
        }
    }

    /**
     * Orders entries by expiredAt ascending. compareValues ranks null below any date, so entries
     * with no expiry come first, as in null, earlier, later. Equal dates give 0, and since
     * sortedWith is stable they keep their input order.
     */
    internal class ExpiryComparator : Comparator<DetailBalance> {
        override fun compare(obj1: DetailBalance, obj2: DetailBalance): Int {
            return compareValues(obj1.expiredAt, obj2.expiredAt)
        }
    }
}
