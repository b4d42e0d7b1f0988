/*
 * Suspend handler that forwards its bound item to the adapter's onWalletDetailClick, ignoring the
 * scope argument and the nullable view.
 */
package app.topup.carddetail

import android.view.View
import app.topup.carddetail.WalletBalanceAdapter as WalletRecyclerAdapter
import kotlin.Any as WalletBalance
import kotlinx.coroutines.CoroutineScope

class WalletBindFirstCoroutine(
  private val f: WalletRecyclerAdapter,
  private val item: WalletBalance
) {

  suspend fun invoke(
    views: CoroutineScope,
    it: View?
  ) {
    f.onWalletDetailClick(
      item
    )
  }
}
