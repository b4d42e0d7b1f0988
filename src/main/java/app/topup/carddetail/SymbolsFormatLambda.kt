/*
 * Passes each received value, together with the decimal format symbols fixed at construction, on
 * to the fragment's openBalanceDialog.
 */
package app.topup.carddetail

import com.eldarel.partner.ui.topup.carddetail.TopUpCardDetailFragment
import kotlin.Any as WalletBalance
import java.text.DecimalFormatSymbols

class SymbolsFormatLambda(
  private val f: TopUpCardDetailFragment,
  private val symbols: DecimalFormatSymbols
) : Function1<WalletBalance, Unit> {

  override fun invoke(it: WalletBalance) {
    f.openBalanceDialog(it, symbols)
  }
}
