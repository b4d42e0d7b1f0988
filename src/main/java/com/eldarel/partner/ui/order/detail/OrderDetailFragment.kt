/*
 * Shows one order's full detail screen and lets the merchant move the order through its statuses,
 * contact the buyer or driver, and manage the courier. Each emission of the view model's order
 * data clears the content container and rebuilds it from scratch. The sections are built in order:
 * header, customer, menu items, delivery, price summary and payment. The footer button is then
 * wired to a status transition, which goes through a confirmation dialog before the view model is
 * asked to change the status. Header, customer and delivery views call back into this fragment
 * through their listener interfaces, and call actions that need CALL_PHONE are retried once
 * EasyPermissions reports the grant.
 */
package com.eldarel.partner.ui.order.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.partner.android.utils.ext.copyToClipboard
import com.partner.android.utils.ext.dial
import com.partner.android.utils.ext.formatPrice
import com.partner.android.utils.ext.isPackageInstalled
import com.partner.android.utils.ext.openWhatsApp
import com.partner.android.utils.ext.showMessage
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import app.order.detail.events.OrderDetailResponseObserver
import app.order.detail.events.DeclineClickListener
import app.order.detail.events.DeliveryStateObserver
import app.model.DiscountType
import com.eldarel.partner.model.OrderStatusTransition
import com.eldarel.partner.ui.WebActivity
import com.eldarel.partner.ui.common.dialog.ConfirmationDialog
import app.order.detail.events.OrderDetailViewModel
import app.order.detail.events.OrderMenuAdapter
import app.ui.decoration.DividerItemDecoration
import com.eldarel.partner.ui.components.dialog.SimpleDialog
import app.order.formatDeliveryLaterTime
import app.order.getOrderStatusLabel
import app.order.getOrderTypeLabel
import app.order.getShippingMethodLabel
import app.order.view.OrderCustomerListener
import app.order.view.OrderCustomerView
import app.order.view.OrderDeliveryListener
import app.order.view.OrderDeliveryView
import app.order.view.OrderHeaderListener
import app.order.view.OrderHeaderView
import app.order.view.OrderItemsView
import app.order.view.OrderPaymentView
import app.order.view.OrderSummaryView
import id.tada.partner.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderDetailFragment : BaseDialogFragment(R.layout.fragment_order_detail), LifecycleOwner, EasyPermissions.PermissionCallbacks,
        OrderHeaderListener, OrderCustomerListener, OrderDeliveryListener {

    /**
     * Scoped to the host activity through ownerProducer, so this fragment shares one instance with
     * the activity and anything else using the same owner, and the loaded order survives a
     * recreated view.
     */
    private val vm: OrderDetailViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Kept after the header is built so that later steps of the same rebuild, such as the payment,
     * table and delivery-time steps, can still fill in header fields after the view has been
     * added.
     */
    private var orderHeaderView : OrderHeaderView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observe
        vm.orderDetailLiveData.observe(viewLifecycleOwner) { response ->
            requireView().findViewById<LinearLayout>(R.id.contentOrderDetail).removeAllViews()

            // Keys are only added when their value is present and non-blank; tax and total price
            // fall back to 0.0, so the two double keys are always set when a response exists.
            val analyticsBundle = Bundle()
            val delivery = response?.delivery
            if(response!=null){

                // Fires on every emission, so each reload of the order logs another "Order
                // Setting" view.
                if(!response.orderKind.isNullOrBlank()){
                    analyticsBundle.putString("kind", response.orderKind)
                }
                if(!response.invoiceNumber.isNullOrBlank()){
                    analyticsBundle.putString("invoice_number", response.invoiceNumber)
                }
                if(!response.currency.isNullOrBlank()){
                    analyticsBundle.putString("currency", response.currency)
                }
                analyticsBundle.putDouble("total_tax", response.totalTax ?: 0.0)
                analyticsBundle.putDouble("total_price", response.totalPrice ?: 0.0)
                // Only the first payment entry is reported, matching the payment section further
                // down, which also reads only the first entry.
                val paymentName = response.orderPayments?.firstOrNull()?.payment?.name
                if(!paymentName.isNullOrBlank()){

                    analyticsBundle.putString("payment_name", paymentName)
                }
                if(!delivery?.method.isNullOrBlank()){
                    analyticsBundle.putString("delivery_method", delivery?.method)
                }
            }
            AnalyticManager.getInstance().logView("Order Setting", analyticsBundle)

            // A delivery order whose courier booking is CANCELED gets a prompt at once; accepting
            // it runs changeCourier, which asks for a new delivery.
            if (response.orderKind == "DELIVERY" && delivery?.status == "CANCELED") {
                val title = getString(R.string.dialog_title_driver_cancel)
                SimpleDialog.create(title) { changeCourier() }.show(childFragmentManager, "driverCancellation")
            }


            // header
            val headerView = OrderHeaderView(requireContext())
            headerView.listener = this
            // Uses the time of the NEW status in a 12-hour format with an AM/PM marker; with no
            // such time the header gets an empty string.
            headerView.orderDate = response.getNewStatusTime()?.let { date ->
                SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(date)
            }.orEmpty()

            headerView.orderKind = getOrderTypeLabel(requireContext(), response.orderKind)
            headerView.orderStatus = getOrderStatusLabel(requireContext(), response.status)

            // Pink, blue, green and red are tied to specific statuses (DECLINED and HAVE_ISSUE
            // share red); every other status, including READY and ON_DELIVERY, falls to orange.
            headerView.orderStatusBackgroundResource = when(response.status){
                "NEW" -> R.drawable.half_capsule_pink
                "HAVE_ISSUE" -> R.drawable.half_capsule_red
                "ON_PROCESS" -> R.drawable.half_capsule_blue
                "DECLINED" -> R.drawable.half_capsule_red
                "COMPLETED" -> R.drawable.half_capsule_green
                else -> R.drawable.half_capsule_orange
            }

            // Driver details are shown only while the order is ON_DELIVERY and
            // isOnDeliveryWaiting() returns false.
            if(response.status == "ON_DELIVERY" && !response.isOnDeliveryWaiting()){
                response.delivery?.driver?.let { driver ->
                    val name = driver.name?.let { "<b>$it</b><br>" }.orEmpty()
                    val nameAndPhone = driver.phoneNumber?.let { "$name$it<br>" } ?: name
                    val builder = StringBuilder(nameAndPhone)
                            .append(driver.vehicleType.orEmpty())
                            .append(" \u2022 ")
                            .append(driver.vehicleNumber.orEmpty())
                    headerView.driverInfo = builder.toString()
                }
            }
            headerView.deliveryMethod = getShippingMethodLabel(requireContext(), delivery?.method)
            headerView.trackUrl = delivery?.trackUrl

            // The header is added first so it sits at the top of the vertical container.
            requireView().findViewById<LinearLayout>(R.id.contentOrderDetail).addView(headerView)
            orderHeaderView = headerView


            // customer
            response.orderContacts?.firstOrNull()?.let { contact ->
                val customerView = OrderCustomerView(requireContext())
                // Produces "<b>name</b><br>phone"; a null name or phone becomes an empty part
                // instead of the text "null".
                customerView.setCustomer(StringBuilder("<b>")
                        .append(contact.fullName.orEmpty()).append("</b>").append("<br>")
                        .append(contact.phone.orEmpty())
                        .toString())

                customerView.listener = this
                requireView().findViewById<LinearLayout>(R.id.contentOrderDetail).addView(customerView)
            }


            // menus
            response.orderMenus?.let { menus ->
                val itemsView = OrderItemsView(requireContext())
                // Items are set before the adapter is attached, so the list shows the menus on its
                // first layout.
                val adapter = OrderMenuAdapter()
                adapter.items = menus
                adapter.notifyDataSetChanged()

                itemsView.findViewById<RecyclerView>(R.id.rvOrderMenu).apply {
                    layoutManager = LinearLayoutManager(this@apply.context)
                    overScrollMode = View.OVER_SCROLL_NEVER
                    val drawable = ContextCompat.getDrawable(this@apply.context, R.drawable.separator)
                    if(drawable!=null){
                        // 1 = vertical list
                        val itemDecoration = DividerItemDecoration(requireActivity(), 1, false)
                        // The separator drawable replaces the decoration's default divider; if the
                        // drawable cannot be resolved, no divider is added at all.
                        itemDecoration.mDivider = drawable
                        addItemDecoration(itemDecoration)
                    }
                    this.adapter = adapter
                }

                requireView().findViewById<LinearLayout>(R.id.contentOrderDetail)
                        .addView(itemsView)
            }


            // delivery
            if(delivery!=null){
                val deliveryView = OrderDeliveryView(requireContext())
                deliveryView.listener = this
                deliveryView.setAddress(delivery.fullAddress)
                // The map button starts hidden and is shown only when toLocation has exactly two
                // coordinates, the same check onMapClick makes before opening a map.
                deliveryView.setButtonMapIsVisible(false)
                deliveryView.setNotes(delivery.notesFromUser)
                deliveryView.setDeliveryMethod(getShippingMethodLabel(requireContext(), delivery.method))
                delivery.toLocation?.let { location ->
                    if(!location.coordinates.isNullOrEmpty() && location.coordinates.size==2)
                        deliveryView.setButtonMapIsVisible(true)
                }
                requireView().findViewById<LinearLayout>(R.id.contentOrderDetail)
                        .addView(deliveryView)
            }

            // summary view
            val summary = OrderSummaryView(requireContext())

            // IDR is displayed as "Rp"; any other currency code is shown as it is, and a null
            // currency becomes an empty string.
            val currencyDisplay = if(response.currency == "IDR") "Rp" else response.currency
            summary.currencyDisplay = currencyDisplay.orEmpty()
            summary.totalBeforeTax = response.totalBeforeTax.formatPrice()
            summary.adminFee = response.totalTax.formatPrice()
            summary.totalPrice = response.totalPrice.formatPrice()
            if(delivery!=null)
                // A positive delivery totalPrice wins; otherwise the external price is used.
                // Example: totalPrice 0.0 and externalPrice 9000.0 shows 9000; totalPrice 12000.0
                // shows 12000 whatever the external price.
                summary.shippingFee = (if((delivery.totalPrice ?: 0.0) > 0.0) delivery.totalPrice else delivery.externalPrice).formatPrice()

            response.egifts?.firstOrNull()?.let { egift ->
                summary.voucherName = egift.egiftName
                // The egift number is split into groups of four, so "ABCDEFGH12" is shown as "ABCD
                // EFGH 12".
                summary.voucherCode = String.format(getString(R.string.template_egift_code), egift.number?.chunked(4)?.joinToString(" "))
                // A percentage egift is applied to the total before tax and capped by maxDiscount
                // when that cap is positive. Example: 10 percent of 200000 is 20000; with
                // maxDiscount 15000 the discount shown is 15000, and with maxDiscount 0 it stays
                // 20000. Any other egift type shows its amount as a fixed value.
                val discountTotalAmount = if (egift.egiftType == DiscountType.PERCENTAGE_DISCOUNT) {
                    val totalPrice: Double = response.totalBeforeTax ?: 0.0
                    val maxDiscount: Double = egift.maxDiscount ?: 0.0
                    val discountAmount: Double = ((egift.amount
                            ?: 0.0) / 100) * totalPrice
                    if (maxDiscount > 0 && discountAmount > maxDiscount) {
                        maxDiscount
                    } else {
                        discountAmount
                    }
                } else {
                    egift.amount
                }
                summary.voucherDiscount = discountTotalAmount.formatPrice()
            }

            requireView().findViewById<LinearLayout>(R.id.contentOrderDetail).addView(summary)


            // payment method
            val orderPayment = response.orderPayments?.firstOrNull()
            val payment = orderPayment?.payment
            val paymentName = payment?.name

            // With no payment name, no payment section is added and the header's confirmation flag
            // and payment method are not touched.
            if(paymentName != null){
                // Known payment codes map to localized labels; unknown ones fall back to the
                // server's displayName, then to "Unidentified".
                val displayPaymentName = when(paymentName){
                    "PAY_AT_CASHIER" -> getString(R.string.payment_method_pay_at_cashier)
                    "BANK_TRANSFER" -> getString(R.string.payment_method_bank_transfer)
                    "OVO" -> getString(R.string.payment_method_ovo)
                    "DANA" -> getString(R.string.payment_method_dana)
                    "QRIS" -> getString(R.string.payment_method_qris)
                    "CREDIT_CARD" -> getString(R.string.payment_method_credit_card)
                    else -> payment.displayName ?: "Unidentified"
                }

                // Pay-at-cashier is shown inside the header, with the confirmation shown only
                // while the order is NEW; every other method gets its own payment view, and the
                // header confirmation is hidden.
                if(paymentName=="PAY_AT_CASHIER"){
                    orderHeaderView?.confirmationVisible = response.status == "NEW"
                    orderHeaderView?.paymentMethod = displayPaymentName
                } else{
                    orderHeaderView?.confirmationVisible = false
                    val paymentView = OrderPaymentView(requireContext())
                    paymentView.paymentMethod = displayPaymentName
                    requireView().findViewById<LinearLayout>(R.id.contentOrderDetail).addView(paymentView)
                }
            }

            if (response.orderOutletTableCode != null)
                orderHeaderView?.tableNumber = response.orderOutletTableCode
            // For scheduled orders the header shows the start-of-processing time in the same
            // format as the order date, or an empty string if that time is missing.
            if (response.isDeliveryLater())
                orderHeaderView?.deliveryTime = response.startProcessAt?.let { date ->
                    SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(date)
                } ?: ""


            // Captured here so the click listeners below use the id of the order that was
            // rendered.
            val orderId = response.id

            // Footer View
            var actionTransition = OrderStatusTransition(
                R.string.label_process, R.string.info_order_process_success, "ON_PROCESS",
                R.string.title_order_process, R.string.message_order_process
            )
            // The default transition (process, to ON_PROCESS) stays in place for statuses whose
            // branch does not replace it, including the branch that hides the footer.
            when (response.status) {
                "NEW" -> {
                    requireView().findViewById<ConstraintLayout>(R.id.footerView).isVisible = true
                    requireView().findViewById<MaterialButton>(R.id.bCancel).isVisible = true
                    actionTransition = OrderStatusTransition(
                        R.string.label_process, R.string.info_order_process_success, "ON_PROCESS",
                        R.string.title_order_process, R.string.message_order_process
                    )
                    val negativeButton: MaterialButton =
                            requireView().findViewById<MaterialButton>(R.id.bCancel)
                    // a decline is confirmed first, then goes the way of the other status changes
                    negativeButton.setOnClickListener(DeclineClickListener(this, orderId))
                }
                "ON_PROCESS" -> {
                    requireView().findViewById<ConstraintLayout>(R.id.footerView).isVisible = true
                    requireView().findViewById<MaterialButton>(R.id.bCancel).isVisible = false

                    // For delivery orders, an instant delivery moves to ON_DELIVERY with a
                    // "request pickup" label; any other delivery moves to READY. Orders that are
                    // not deliveries go straight to COMPLETED.
                    if (response.orderKind == "DELIVERY") {
                        val deliveryDetail = response.delivery
                        val isInstantDelivery = deliveryDetail?.isInstantDelivery() == true
                        val actionLabel = if (isInstantDelivery)
                            R.string.button_request_pickup
                        else
                            R.string.button_order_ready

                        val apiFormat = if (isInstantDelivery)
                            "ON_DELIVERY"
                        else
                            "READY"

                        // The bCancel button is reused here as a "change courier" button, but only
                        // when the merchant's delivery methods include INTERNAL_COURIER.
                        if (isInstantDelivery) {
                            if (response.outlet?.merchant?.deliveryMethods?.contains("INTERNAL_COURIER") == true) {
                                val secondaryButton = requireView().findViewById<MaterialButton>(R.id.bCancel)
                                secondaryButton.isVisible = true
                                secondaryButton.text = getString(R.string.change_courier)
                                secondaryButton.setOnClickListener {
                                    showChangeCourierDialog()
                                }
                            }
                        }

                        // confirm order ready
                        actionTransition = OrderStatusTransition(
                            actionLabel, R.string.info_order_ready_success, apiFormat,
                            R.string.title_order_ready, R.string.message_order_ready
                        )
                    } else {
                        // confirm order completed
                        actionTransition = OrderStatusTransition(
                            R.string.button_order_completed,
                            R.string.info_order_completed_success, "COMPLETED",
                            R.string.title_order_completed,
                            R.string.message_order_completed
                        )
                    }
                }
                "READY", "ON_DELIVERY" -> {
                    // An instant delivery is finished by the courier flow, so the footer is
                    // hidden. Other orders that are READY or ON_DELIVERY get a button that
                    // completes the order.
                    requireView().findViewById<MaterialButton>(R.id.bCancel).isVisible = false

                    val deliveryDetail = response.delivery
                    val isInstantDelivery = deliveryDetail?.isInstantDelivery() == true
                    if (isInstantDelivery) {
                        // hide
                        requireView().findViewById<ConstraintLayout>(R.id.footerView).isVisible = false
                    } else {
                        // show
                        requireView().findViewById<ConstraintLayout>(R.id.footerView).isVisible = true
                        actionTransition = OrderStatusTransition(
                            R.string.button_order_completed,
                            R.string.info_order_completed_success, "COMPLETED",
                            R.string.title_order_completed, R.string.message_order_completed
                        )
                    }
                }
                else -> requireView().findViewById<ConstraintLayout>(R.id.footerView).isVisible = false
            }


            // For scheduled orders the process button is disabled while the start date is still in
            // the future. Both dates are cut to midnight in the default time zone, and today's
            // date minus the start date is converted to whole days.
            if (response.isDeliveryLater()) {
                var isProcessEnabled: Boolean = true
                val bProcess = requireView().findViewById<MaterialButton>(R.id.bProcess)
                response.startProcessAt?.let { processAt ->
                    run {
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val today = calendar.time
                        // Reuses the same Calendar instance, so today's midnight must be read into
                        // today before the start date overwrites it.
                        calendar.time = processAt
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val dateProcess = calendar.time
                        // Example: a start date of tomorrow gives -1 and disables the button. A
                        // start time later today gives 0 and a past date gives a positive count,
                        // and both leave it enabled.
                        val diffDays: Long = TimeUnit.DAYS.convert(
                            today.time - dateProcess.time,
                            TimeUnit.MILLISECONDS
                        )

                        println("diffDays = $diffDays")

                        if (diffDays < 0) {
                            // disable button
                            isProcessEnabled = false
                        }
                    }
                }
                bProcess.isEnabled = isProcessEnabled
                // The footer hint about the scheduled time is shown only for NEW and ON_PROCESS;
                // formatDeliveryLaterTime returns HTML, which is rendered here.
                if (response.status == "NEW" || response.status == "ON_PROCESS") {
                    requireView().findViewById<TextView>(R.id.textViewFooterMassage)
                        .visibility = View.VISIBLE
                    val deliveryLaterMessage = formatDeliveryLaterTime(requireContext(), response.startProcessAt)
                    requireView().findViewById<TextView>(R.id.textViewFooterMassage).text =
                            HtmlCompat.fromHtml(deliveryLaterMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }

            // The label and action come from whichever transition the status branch chose. The
            // listener is replaced on every rebuild, so a click always acts on the latest rendered
            // order.
            val bPositive: MaterialButton = requireView().findViewById(R.id.bProcess)
            bPositive.text = getString(actionTransition.actionName)
            bPositive.setOnClickListener {
                confirmOrderAction(orderId, actionTransition)
            }
        }
    }

    /**
     * Asks for confirmation with the transition's title and message; only the positive button goes
     * on to changeOrderStatus, and the negative button just closes the dialog.
     */
    internal fun confirmOrderAction(orderId: Int, transition: OrderStatusTransition) {
        ConfirmationDialog.newInstance(getString(transition.confirmTitle)) {
            it.message = getString(transition.confirmMessage)
            it.onPositive = { changeOrderStatus(orderId, transition) }
            it.onNegative = {}
        }.show(parentFragmentManager, "confirmationDialog")
    }

    /**
     * Runs once the merchant has confirmed. It either re-requests a pickup or sends the new status
     * through the view model, and the outcome is handled by DeliveryStateObserver, which receives
     * this fragment, the transition and the order id.
     */
    internal fun changeOrderStatus(orderId: Int, transition: OrderStatusTransition) {
        // a canceled courier is asked to pick up again instead of changing the status
        if (transition.apiFormat == "ON_DELIVERY") {
            // The check reads the order already held in LiveData, so a delivery state that changed
            // on the server after the last load is not seen here.
            val order = vm.orderDetailLiveData.value
            if (order != null && order.delivery?.status == "CANCELED") {
                // Uses the view model's stored orderId rather than the orderId argument; if that
                // id is null nothing is sent, but the method still returns without updating the
                // status.
                vm.orderId?.let { requestOrderId ->
                    vm.requestPickupAgain(requestOrderId).observe(viewLifecycleOwner) {
                        // Marks the activity result for a reload without finishing, so the screen
                        // stays open.
                        setResultAndFinish()
                    }
                }
                return
            }
        }
        vm.updateOrderStatus(orderId, transition.apiFormat).observe(viewLifecycleOwner, DeliveryStateObserver(this, transition, orderId))
    }

    /**
     * Reached from the secondary button of an ON_PROCESS instant delivery. It shows the same kind
     * of prompt as the one for a driver cancellation, and both lead to changeCourier.
     */
    internal fun showChangeCourierDialog() {
        val changeCourierTitle = getString(R.string.dialog_title_change_courier)
        SimpleDialog.create(changeCourierTitle) { changeCourier() }
                .show(childFragmentManager, "changeCourier")
    }

    /**
     * Asks for a new delivery for the view model's current order and, on any emission, sets the
     * reload result without closing the screen; with no stored orderId it does nothing.
     */
    private fun changeCourier() {
        vm.orderId?.let { orderId ->
            vm.changeDelivery(orderId).observe(viewLifecycleOwner) {
                setResultAndFinish()
            }
        }
    }

    /**
     * Gives the listener and observer objects built with this fragment access to the private view
     * model.
     */
    internal val viewModel get() = vm

    /**
     * Entry point for cancelling the current order using the view model's stored id; with no
     * stored id it does nothing.
     */
    internal fun cancelOrder() {
        vm.orderId?.let { orderId -> cancelOrder(orderId) }
    }

    /** Reloads the order so the screen shows its new status. */
    internal fun updateOrderStatus(orderId: Int) {
        // OrderDetailResponseObserver receives this fragment and handles the reloaded response.
        vm.loadOrderDetail(orderId).observe(viewLifecycleOwner, OrderDetailResponseObserver(this))
    }

    /**
     * With the default false, it only sets the reload result; passing true also closes the
     * activity.
     */
    internal fun finishWithResult(finish: Boolean = false) = setResultAndFinish(finish)

    /**
     * Cancelling closes the activity once the view model emits, after setting the reload result.
     */
    private fun cancelOrder(orderId: Int) {
        vm.cancelOrder(orderId).observe(viewLifecycleOwner) {
            setResultAndFinish(true)
        }
    }

    /**
     * event click listener
     */

    override fun onWhatsAppClick() {
        // The chat_buyer event is logged whenever a first contact exists, even if its phone turns
        // out to be null or blank and nothing opens.
        with(vm){
            orderDetailLiveData.value?.let { order ->
                order.orderContacts?.firstOrNull()?.let { contact ->
                    AnalyticManager.getInstance().logView("order_chat_buyer")
                    contact.phone?.let { phone ->
                        if (phone.isNotBlank()) {
                            activity?.let { activity -> activity.openWhatsApp(phone) }
                        }
                    }
                }
            }
        }
    }

    override fun onCopyAddressClick() {
        val deliveryAddress = vm.orderDetailLiveData.value?.delivery?.fullAddress
        // With no address, the user gets a message instead of copying empty text.
        if(deliveryAddress.isNullOrBlank()){
            showMessage(getString(R.string.message_cant_copy_address))
        } else {
            // The copied text is the address, then a newline and the formatted buyer notes when
            // the notes are non-blank. trim removes any leading or trailing whitespace.
            val builder = StringBuilder(deliveryAddress)
            vm.orderDetailLiveData.value?.delivery?.notesFromUser?.let { notesFromUser ->
                if(notesFromUser.isNotBlank()){
                    builder.append("\n")
                    builder.append(String.format(getString(R.string.template_delivery_address_notes), notesFromUser))
                }
            }
            val copiedAddress = builder.toString().trim()
            copyToClipboard(copiedAddress, getString(R.string.message_copy_address))
        }
    }

    override fun onTrackDriver() {
        // The tracking page opens inside the app's WebActivity, with the URL passed as the intent
        // data; a blank URL does nothing.
        vm.orderDetailLiveData.value?.delivery?.trackUrl?.let { trackUrl ->
            if(trackUrl.isNotBlank()){
                AnalyticManager.getInstance().logView("order_track")
                val intent = Intent(requireActivity(), WebActivity::class.java)
                intent.data = Uri.parse(trackUrl)
                startActivity(intent)
            }
        }
    }

    override fun onCallClick() {
        vm.orderDetailLiveData.value?.orderContacts?.firstOrNull()?.phone?.let { phone ->
            AnalyticManager.getInstance().logView("order_call_buyer")

            // If the permission is missing, the request uses REQUEST_CODE_BUYER_CALL so that
            // onPermissionsGranted can re-enter this method and dial once access is granted.
            if (EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.CALL_PHONE)) {
                activity?.let { activity -> activity.dial(phone) }
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_title_call_phone) + "\n" + getString(R.string.permission_desc_call_phone),
                    REQUEST_CODE_BUYER_CALL,
                    Manifest.permission.CALL_PHONE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onDeliveryCall() {
        vm.orderDetailLiveData.value?.delivery?.driver?.phoneNumber?.let { phone ->
            AnalyticManager.getInstance().logView("order_call_driver")

            // Same flow as the buyer call, but with REQUEST_CODE_DRIVER_CALL, so a grant retries
            // the driver call rather than the buyer call.
            if (EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.CALL_PHONE)) {
                activity?.let { activity -> activity.dial(phone) }
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_title_call_phone) + "\n" + getString(R.string.permission_desc_call_phone),
                    REQUEST_CODE_DRIVER_CALL,
                    Manifest.permission.CALL_PHONE
                )
            }
        }
    }

    override fun onDeliveryWhatsApp() {
        vm.orderDetailLiveData.value?.delivery?.driver?.phoneNumber?.let { phone ->
            AnalyticManager.getInstance().logView("order_chat_driver")
            // Unlike the buyer chat, the driver's number is not checked for blank text before
            // WhatsApp is opened.
            activity?.let { activity -> activity.openWhatsApp(phone) }
        }
    }

    /**
     * Every result sent from here is RESULT_OK with "force-reload" set to true, so the caller can
     * refresh its list. The activity is finished only when finish is true.
     */
    private fun setResultAndFinish(finish: Boolean = false){
        activity?.also { activity ->
            val resultIntent = Intent()
            resultIntent.putExtra("force-reload", true)
            activity.setResult(Activity.RESULT_OK, resultIntent)
        }
        if(finish) activity?.finish()
    }

    override fun onMapClick() {
        val location = vm.orderDetailLiveData.value?.delivery?.toLocation
        location?.let { locationDetail ->
            val coordinates = locationDetail.coordinates
            // Exactly two coordinates are needed, in the same order the delivery section checks
            // before showing the map button.
            if(coordinates != null && coordinates.size==2){
                AnalyticManager.getInstance().logView("order_open_map")
                activity?.let { activity ->
                    // coordinates are stored as [longitude, latitude]
                    val latitude = coordinates[1]
                    val longitude = coordinates[0]
                    // If the Google Maps app is installed, a geo URI is sent straight to it.
                    // Otherwise a maps web URL is opened with whatever app handles it. Both show a
                    // pin at the same latitude and longitude.
                    if (activity.isPackageInstalled("com.google.android.apps.maps")) {
                        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.google.android.apps.maps")
                        activity.startActivity(intent)
                    } else {
                        val url = "http://maps.google.com/?q=$latitude,$longitude"
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A plain denial is ignored. Only a permanent denial sends the user to the app settings
        // screen, since the system will no longer show the prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The request code says which call was interrupted, and that handler is run again now that
        // the permission is held.
        if (requestCode == REQUEST_CODE_BUYER_CALL) {
            onCallClick()
        }
        if (requestCode == REQUEST_CODE_DRIVER_CALL) {
            onDeliveryCall()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The two codes only need to differ, so a granted permission retries the right call.
         */
        private const val REQUEST_CODE_DRIVER_CALL = 500
        private const val REQUEST_CODE_BUYER_CALL = 400
    }
}
