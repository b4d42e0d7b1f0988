/*
 * Passes whatever value it receives, typed Any under an alias, to the fragment's openTopUpAmount.
 */
package app.topup.carddetail

import com.eldarel.partner.ui.topup.carddetail.TopUpCardDetailFragment
import kotlin.Any as WalletBalance

class FragmentUpdateLambda(
  private val f: TopUpCardDetailFragment
) : Function1<WalletBalance, Unit> {

  override fun invoke(it: WalletBalance) {
    f.openTopUpAmount(it)
  }
}
