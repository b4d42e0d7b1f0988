/*
 * Hosts the order screen and, when started with an order id extra, immediately opens that order's
 * detail screen on top of it. It also starts a background load of outlet info through the view
 * model.
 */
package com.eldarel.partner.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseActivity
import app.order.OrderViewModel
import com.eldarel.partner.ui.order.detail.OrderDetailActivity
import id.tada.partner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderActivity : BaseActivity() {

    private val vm: OrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)

        // The id travels as a string, so a missing or non-numeric value skips the detail screen:
        // "42" opens order 42, while "abc" opens nothing.
        intent.extras?.getString(EXTRA_ORDER_ID)?.toIntOrNull()?.let {
            startActivity(OrderDetailActivity.createIntent(this, it))
        }

        vm.scope.launch(Dispatchers.IO) {
            vm.getOutletInfo()
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        /** Opens the order board, then the detail of order [orderId] on top of it. */
        fun newInstance(context: Context, orderId: String): Intent =
            Intent(context, OrderActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId)
    }
}
