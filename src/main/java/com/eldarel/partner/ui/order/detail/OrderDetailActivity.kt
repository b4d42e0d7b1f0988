/*
 * Shows one order's detail and lets the user print it as a receipt. onCreate reads the order id
 * from the intent extras into OrderDetailViewModel, wires up the buttons and observers, and then
 * calls loadOrder, so the id must be set before that last call. loadOrder clears the content while
 * loading. On success it stores the response in orderDetailLiveData, sets the title and shows
 * OrderDetailFragment; on any other result it leaves the screen. The print button picks a path by
 * printer type, and the Bluetooth path can resume through onActivityResult. Between onStart and
 * onStop, matching EventBus notifications schedule a delayed reload.
 */
package com.eldarel.partner.ui.order.detail

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eldarel.partner.TadaPartnerApp
import app.model.UiState
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.datasource.remote.response.OrderList
import app.preferences.PreferenceKey
import app.base.BaseActivity
import com.eldarel.partner.ui.topup.NewTopUpActivity
import app.util.CoroutineUtils
import app.order.detail.events.OrderDetailViewModel
import app.ui.common.deeplink.DeepLinkEvent as OrderNotificationEvent
import app.printer.PrinterViewModel
import id.tada.partner.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler as GlobalContext
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

class OrderDetailActivity : BaseActivity(), KoinComponent {

    companion object {

        /**
         * The same qualifier both reads the stored outlet code from an existing "outlet_code"
         * scope and resolves it in the recreated scope in onCreate.
         */
        private val outletCodeQualifier = StringQualifier("OUTLET_CODE")

        /**
         * Only the id is known here, so the title stays empty until loadOrder succeeds and sets
         * the invoice number.
         */
        fun createIntent(context: Context, id: Int): Intent {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("order-id", id)
            return intent
        }

        /**
         * onCreate checks "order-list" before "order-id", so this variant also fills vm.orderList,
         * and its observer can show the invoice number before the detail arrives.
         */
        fun createIntent(context: Context, order: OrderList): Intent {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("order-list", order)
            return intent
        }

    }

    private val application by inject<TadaPartnerApp>()

    private val printerViewModel by viewModels<PrinterViewModel>()

    private val vm by viewModels<OrderDetailViewModel>()

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity; onDestroy clears its pending posts.
     */
    private val handler = Handler()

    /**
     * A single shared instance, so onDestroy's removeCallbacks can cancel every delayed reload
     * that is still queued.
     */
    private val refreshRunnable = Runnable {
        loadOrder()
    }

    /**
     * Each call observes a new LiveData from loadOrderDetail, so a pull-to-refresh or a
     * notification adds another observer tied to this activity's lifecycle.
     */
    fun loadOrder() {
        val id = vm.orderId
        if (id != null) {
            vm.loadOrderDetail(id).observe(this, Observer { result ->
                val srl = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                // The spinner shows only for Loading; Success, Failure or any other result turns
                // it off.
                srl.isRefreshing = result is RemoteResult.Loading
                if (result is RemoteResult.Loading) {
                    // Remove all child view when progress
                    findViewById<FrameLayout>(R.id.flContent).removeAllViews()
                } else if (result is RemoteResult.Success) {
                    // Show print button
                    val bPrint = findViewById<AppCompatImageButton>(R.id.bPrint)
                    bPrint.visibility = View.VISIBLE
                    // Get order detail data
                    val data = result.value
                    // Setting this value also fires the orderDetailLiveData observer from
                    // onCreate, which may replace the fragment a second time for waiting delivery
                    // orders.
                    vm.orderDetailLiveData.value = data
                    // Update title
                    val tvTitle = findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = data.invoiceNumber
                    // Show content
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.flContent,
                            OrderDetailFragment()
                        )
                        .commit()

                } else {
                    // Every result that is neither Loading nor Success closes the screen, and only
                    // a Failure shows an error before that.
                    if (result is RemoteResult.Failure) {
                        CoroutineUtils.showFailure(
                            this,
                            result,
                            null,
                            null
                        )
                    }
                    onBackPressedDispatcher.onBackPressed()
                }
            })
        } else {
            // Reached when neither intent extra gave an id, so no request is made.
            val message = getString(R.string.message_error_order_not_found)
            CoroutineUtils.showMessage(this, message)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun printReceipt() {
        // Does nothing until a detail response has been stored by loadOrder.
        val data = vm.orderDetailLiveData.value
        if (data != null) {
            // Loading, Error and Success each only show a message; any other state is ignored.
            printerViewModel.printOrderDetail(data).observe(this, Observer { status ->
                when (status) {
                    is UiState.LoadingState -> {
                        CoroutineUtils.showMessage(
                            this,
                            getString(R.string.message_printer_connecting)
                        )
                    }
                    is UiState.ErrorState -> {
                        CoroutineUtils.showMessage(
                            this,
                            getString(R.string.message_error_printer_connect_failed)
                        )
                    }
                    is UiState.SuccessState -> {
                        CoroutineUtils.showMessage(
                            this,
                            getString(R.string.message_print_receipt_completed)
                        )
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)

        // Outlet Code Scope
        val oc = application.preferences.getString(PreferenceKey.OUTLET_CODE.name, null)
        val koin = GlobalContext.get()
        val scope = koin.getScopeOrNull("outlet_code")
        // Close the scope when it was created for another outlet code
        if (scope?.getOrNull<String>(outletCodeQualifier) { parametersOf(oc) } != oc) {
            scope?.close()
        }
        // Recreates the "outlet_code" scope when it was closed above (else keeps it) and resolves
        // the outlet code string through NewTopUpActivity's qualifier, passing the current
        // preference value as the parameter.
        koin.getOrCreateScope(
            "outlet_code",
            named<NewTopUpActivity>()
        ).get<String>(outletCodeQualifier) { parametersOf(oc) }

        try {
            // "order-list" wins when both extras exist; either branch must set vm.orderId, or
            // loadOrder shows "not found" and goes back.
            if (intent.extras?.containsKey("order-list") == true) {
                intent?.extras?.getParcelable<OrderList>("order-list")?.let {
                    vm.orderList.value = it
                    vm.orderId = it.id
                }
            } else {
                if (intent.extras?.containsKey("order-id") == true) {
                    // The key was checked first, so getInt does not fall back to its default of 0
                    // here.
                    intent?.extras?.getInt("order-id")?.let {
                        vm.orderId = it
                    }
                } else {
                    getString(R.string.message_something_went_wrong)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getString(R.string.message_something_went_wrong)
            finish()
        }

        // Back button listener
        val bBack = findViewById<AppCompatImageButton>(R.id.bBack)
        bBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Print button listener
        val bPrint = findViewById<AppCompatImageButton>(R.id.bPrint)
        bPrint.setOnClickListener {
            if (vm.orderDetailLiveData.value != null) {
                // Ordinal 0 needs Bluetooth turned on, 1 prints at once, 2 shows the disabled
                // toast, and any other ordinal does nothing.
                when (printerViewModel.getPrinterType().ordinal) {
                    0 -> {
                        // Bluetooth printer, bluetooth has to be enabled first
                        if (printerViewModel.isBluetoothEnabled()) {
                            printReceipt()
                        } else {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // Request code 100 is the value onActivityResult matches to start
                            // printing after the user enables Bluetooth.
                            startActivityForResult(intent, 100)
                        }
                    }
                    1 -> {
                        printReceipt()
                    }
                    2 -> {
                        Toast.makeText(
                            this,
                            getString(R.string.message_printer_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                getString(R.string.message_something_went_wrong)
            }
        }

        // Observer order list
        vm.orderList.observe(this, Observer<OrderList?> {
            // it is nullable, so a null order list clears the title; a later successful load sets
            // it from the detail instead.
            val title = findViewById<TextView>(R.id.tvTitle)
            title.text = it?.invoiceNumber
        })

        // Observer order detail
        vm.orderDetailLiveData.observe(this, Observer<OrderDetailResponse> { response ->
            when (response.orderKind) {
                "DELIVERY" -> {
                    // Only DELIVERY orders for which isOnDeliveryWaiting() is true swap in a fresh
                    // OrderDetailFragment; other kinds leave the content as it is.
                    if (response.isOnDeliveryWaiting()) {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.flContent, OrderDetailFragment())
                            .commit()
                    }
                }
            }
        })

        // Swipe to refresh
        val layout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Pull-to-refresh goes through the same loadOrder path, including clearing the content and
        // leaving the screen on failure.
        layout.setOnRefreshListener {
            loadOrder()
        }

        // Start
        loadOrder()
    }

    /**
     * Printing resumes only for RESULT_OK on request 100; if the user declines the Bluetooth
     * prompt, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    100 -> {
                        printReceipt()
                    }
                }
            }
        }
    }

    /**
     * Unregistering here, paired with registering in onStart, means notifications are received
     * only while the activity is started.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(notificationEvent: OrderNotificationEvent) {
        // Throws if the event has no uri. A path such as /oot/42 gives the pair ("oot", "42");
        // fewer than two segments gives null.
        val pair =
            requireNotNull(notificationEvent.uri)
                .pathSegments
                .let { if (it.size >= 2) Pair(it[0], it[1]) else null }
        vm.orderId?.let {
            if (pair != null && pair.first == "oot" && pair.second == it.toString()) {
                // For order 42, a "/oot/42" event queues refreshRunnable to run loadOrder after
                // 300 ms; events for other orders are ignored.
                handler.postDelayed(refreshRunnable, 300)
            }
        }
    }

    /**
     * Removing the pending runnable stops a queued reload from running loadOrder after the
     * activity is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

}
