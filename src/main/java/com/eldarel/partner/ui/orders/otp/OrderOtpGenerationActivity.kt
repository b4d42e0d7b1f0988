/*
 * Shows an order number, lets the user request a code for it, and closes with an OK result once a
 * matching notification arrives. onCreate reads the order number and id from the intent, wires the
 * buttons to the view model, and feeds the view model's state flow into OtpStateCollector.
 * EventBus registration follows onStart and onStop, so notification events arrive only while the
 * activity is started.
 */
package com.eldarel.partner.ui.orders.otp

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import databinding.OtpGenerationBinding
import kotlinx.coroutines.launch
import app.ui.common.deeplink.DeepLinkEvent as NotificationEvent
import orderotp.OrderOtpViewModel
import orderotp.OtpStateCollector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderOtpGenerationActivity : BaseActivity() {

    private lateinit var binding: OtpGenerationBinding
    private val viewModel: OrderOtpViewModel by viewModels()
    /**
     * Stored as a field because onNotificationEvent compares it with the notification path; it is
     * 0 when the intent lacks the extra.
     */
    private var orderId: Int = 0

    companion object {
        private const val ORDER_NUMBER = "ORDER_NUMBER"
        private const val ORDER_ID = "ORDER_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpGenerationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, which is still passed to loadOtp and
        // generateOrder.
        val orderNumber = intent.getStringExtra(ORDER_NUMBER) ?: ""
        orderId = intent.getIntExtra(ORDER_ID, 0)

        // UI Setup
        binding.bBack.setOnClickListener {
            finish()
        }
        
        binding.textViewLabelOrder.text = orderNumber
        
        binding.buttonGenerateCode.setOnClickListener {
            viewModel.generateOrder(orderNumber)
        }

        // Observer/Handler
        viewModel.verificationTitle.observe(this) {
            binding.textViewVerificationTitle.text = it
        }
        lifecycleScope.launch {
            // At CREATED, collection keeps running while the activity is stopped and is cancelled
            // only when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect(
                    OtpStateCollector(this@OrderOtpGenerationActivity)
                )
            }
        }

        // Loader
        viewModel.loadOtp(orderNumber)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent) {
        val path = event.uri.pathSegments.let {
            // Pairs the first two path segments, so a path of /oot/42 gives ("oot", "42") and
            // matches orderId 42; fewer than two segments give null.
            if (it.size >= 2) it[0] to it[1] else null
        }
        // Reading path.second is safe because when path is null the first comparison is false and
        // && stops there.
        if (path?.first == "oot" && path.second == orderId.toString()) {
            lifecycleScope.launch {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onStop() {
        // Pairs with the register in onStart, so events stop once the activity is no longer
        // visible.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }
}
