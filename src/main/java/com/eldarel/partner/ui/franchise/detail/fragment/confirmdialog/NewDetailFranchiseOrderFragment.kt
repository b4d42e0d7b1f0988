/*
 * Shows one franchise order's detail screen and drives its actions, reading everything from a view
 * model shared with the host activity. Each time orderData emits, one observer redraws the status,
 * footer buttons, delivery or driver section, recipient, totals, voucher, items and fees. Button
 * handlers open confirmations or bottom sheets, then call the view model operations to confirm,
 * cancel, request pickup, set a tracking number or complete the order. Successful operations
 * either call refreshOrderStatus, whose fetch writes the fresh order back into orderData and so
 * triggers the redraw, or finish the activity. The fields currencySymbol, decimalFormatSymbols and
 * shippingCompanies are filled by observers and read later by the redraw and the click handlers.
 */
package com.eldarel.partner.ui.franchise.detail.fragment.confirmdialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.shared.AnalyticManager
import app.base.view.BaseDialogFragment
import com.eldarel.partner.common.extensions.callPhone
import com.eldarel.partner.common.extensions.copyToClipboard
import com.eldarel.partner.common.extensions.formatPrice
import com.eldarel.partner.common.extensions.isInstalled
import com.eldarel.partner.common.extensions.launchOnCheckedChange
import com.eldarel.partner.common.extensions.launchOnClick
import com.eldarel.partner.common.extensions.openWhatsApp
import com.eldarel.partner.common.extensions.showToast
import com.eldarel.partner.common.widget.HtmlTextView
import app.datasource.remote.RemoteResult
import com.eldarel.partner.models.ShippingCompany
import app.ui.dialog.MessageDialog
import app.order.list2.OrderFeeAdapter
import app.order.list2.OrderProductAdapter
import app.franchise.courier.ChangeCourierDialog
import com.eldarel.partner.ui.franchise.detail.driver.DriverFinder
import order.labels.orderShippingLabel
import order.labels.orderStatusLabel
import order.labels.paymentMethodLabel
import order.labels.shippingMethodName
import com.eldarel.partner.common.extensions.doOnFailure
import com.eldarel.partner.common.extensions.doOnStart
import com.eldarel.partner.common.extensions.doOnSuccess
import com.eldarel.partner.common.extensions.getErrorMessage
import e.a.a.a.c.franchisedetail.FranchiseOrderDetailViewModel
import com.eldarel.partner.view.OrderNoticeView
import id.tada.partner.R
import org.koin.core.KoinComponent
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implementing EasyPermissions.PermissionCallbacks lets onRequestPermissionsResult hand the
 * call-permission outcome back to onPermissionsGranted and onPermissionsDenied in this class.
 */
class NewDetailFranchiseOrderFragment : BaseDialogFragment(R.layout.fragment_new_detail_franchise_order),
        KoinComponent,
        LifecycleObserver,
        EasyPermissions.PermissionCallbacks {
    /**
     * Scoped to the activity through requireActivity(), so this fragment and anything else in the
     * activity share one orderData; the value written in fetchOrderByNumber is seen by every
     * observer of it.
     */
    internal val viewModel: FranchiseOrderDetailViewModel by viewModels({ requireActivity() })
    /**
     * Read once in onViewCreated from the state value present at that moment, not observed; if
     * state is still null then, it stays null and formatPrice and both adapters get null symbols.
     */
    private var decimalFormatSymbols: DecimalFormatSymbols? = null
    /**
     * Empty until the state observer first runs, then the state's currency label or "Rp" when the
     * label is null; the redraw compares it to "Rp" to decide isRupiah.
     */
    private var currencySymbol: String = ""
    /**
     * Set only when the shipping method request reports Success. While it is null, the
     * choose-courier button does nothing, and updateTrackingNumber cannot look up the internal
     * courier id when no explicit id is passed.
     */
    private var shippingCompanies: List<ShippingCompany>? = null
    /**
     * Holds the cancellation sheet, so a second tap on the decline button dismisses the old sheet
     * before building a new one, and declineOrder can dismiss and clear it after a successful
     * cancel.
     */
    internal var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Non-null while a driver search is running; findDriver returns early when it is set, so
     * repeated redraws of an instant order without a driver start at most one search per view.
     */
    private var driverFinder: DriverFinder? = null

    /**
     * Lint warning suppressed because several texts below are built by joining the currency symbol
     * and a formatted amount with string templates.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A one-time snapshot of state; later changes to the currency do not update
        // decimalFormatSymbols.
        val partnerInfoEntity = viewModel.state.value
        decimalFormatSymbols = partnerInfoEntity?.currency?.createDecimalFormatSymbols()

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                currencySymbol = it?.currencyLabel ?: "Rp"
            }
        )

        // Loading and failure results are ignored, so an earlier list is kept when a later
        // emission fails.
        viewModel.getShippingMethodListAsLiveData().observe(viewLifecycleOwner, Observer {
            if (it is RemoteResult.Success) {
                shippingCompanies = it.value?.data
            }
        })

        // Every view is looked up by id again on each emission, and the whole block re-runs after
        // each refresh, because fetchOrderByNumber assigns orderData.
        viewModel.orderData.observe(viewLifecycleOwner, Observer { order ->
            view.findViewById<TextView>(R.id.tvOrderDate).text = order.createdAt?.let {
                // The pattern gives a two-digit day, a month abbreviation in the device locale, a
                // four-digit year, then a 12-hour time with an AM/PM marker; a null createdAt
                // shows an empty text.
                SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
            } ?: ""

            // Always reset to the delivery label here; the on-process branch and the
            // consolidated-items branch below may hide it again.
            view.findViewById<TextView>(R.id.tvKind).text = getString(R.string.label_delivery)

            with(view.findViewById<TextView>(R.id.tvStatus)) {
                text = orderStatusLabel(context, order.getStatusLabel())
                // "new" and "payment success" share the new background, "canceled" and "failed"
                // share the cancelled one, and any label not listed falls back to the new
                // background.
                setBackgroundResource(
                    when (order.getStatusLabel()) {
                        "new" -> R.drawable.background_order_status_new
                        "payment success" -> R.drawable.background_order_status_new
                        "canceled" -> R.drawable.background_order_status_cancelled
                        "completed" -> R.drawable.background_order_status_complete
                        "failed" -> R.drawable.background_order_status_cancelled
                        "on process" -> R.drawable.background_order_status_process
                        "on courier" -> R.drawable.background_order_status_on_delivery
                        else -> R.drawable.background_order_status_new
                    }
                )
            }

            // Reset to GONE on every redraw, so the new-order footer and notice appear only while
            // the status is "new" or "payment success".
            view.findViewById<ConstraintLayout>(R.id.footerViewOrderNew).visibility = View.GONE
            view.findViewById<OrderNoticeView>(R.id.orderNotice).visibility = View.GONE

            // No branch handles "canceled", "completed" or "failed", so this block makes no footer
            // visible for those statuses.
            when (order.getStatusLabel()) {
                "new", "payment success" -> {
                    view.findViewById<ConstraintLayout>(R.id.footerViewOrderNew).visibility = View.VISIBLE
                    view.findViewById<OrderNoticeView>(R.id.orderNotice).visibility = View.VISIBLE

                    // Clearing tableNumber leaves only the process notice text in the notice view
                    // for a delivery order.
                    view.findViewById<OrderNoticeView>(R.id.orderNotice).tableNumber = null
                    view.findViewById<OrderNoticeView>(R.id.orderNotice).bodyMessage = getString(R.string.message_notice_order_process)
                }
                "on process" -> {
                    // The button label follows the same three-way check as the buttonProcessOrder
                    // click handler: no shipping picks a courier, internal courier enters a
                    // delivery number, and any other courier requests pickup. The label therefore
                    // always names the action the tap will run.
                    if (order.hasItemsOnCourier().not()) {
                        view.findViewById<ConstraintLayout>(R.id.footerViewOrderProcess).visibility = View.VISIBLE

                        val buttonProcessOrder = view.findViewById<MaterialButton>(R.id.buttonProcessOrder)

                        if (order.hasNoShipping()) {
                            buttonProcessOrder.text = getString(R.string.choose_courier)
                        } else if (order.isInternalCourier()) {
                            buttonProcessOrder.text = getString(R.string.button_order_ready)
                        } else {
                            buttonProcessOrder.text = getString(R.string.button_request_pickup)
                        }
                    } else {
                        // Once items are with a courier, the complete footer is offered only when
                        // the order uses the internal courier or has no shipping; other couriers
                        // get no footer here.
                        view.findViewById<TextView>(R.id.tvKind).visibility = View.GONE

                        if (order.isInternalCourier() || order.hasNoShipping()) {
                            view.findViewById<ConstraintLayout>(R.id.footerViewOrderComplete).visibility = View.VISIBLE
                        }
                    }
                }
                "on courier" -> {
                    // Same rule as the on-process branch: only internal-courier or unshipped
                    // orders can be completed by hand from this screen.
                    if (order.isInternalCourier() || order.hasNoShipping()) {
                        view.findViewById<ConstraintLayout>(R.id.footerViewOrderComplete).visibility = View.VISIBLE
                    }
                }
            }

            // An item counts as shipped when its awb has a shipping company; any such item
            // switches on one of the delivery sections below.
            val orderConsolidateItems = order.orderItems?.filter {
                it.awbOrder?.awb?.shippingCompany != null
            }

            if (orderConsolidateItems.isNullOrEmpty().not()) {
                // The delivery sections replace the kind label, so it is hidden whenever at least
                // one item is shipped.
                view.findViewById<TextView>(R.id.tvKind).visibility = View.GONE

                // Instant delivery shows either the driver finder, when no driver is assigned yet,
                // or the driver info and detail views, but not both.
                if (order.shipping?.isInstantDelivery() == true) {
                    val instantDriver = order.shipping?.instantDriver
                    if (instantDriver == null) {
                        // findDriver does nothing if a search is already running, so calling it on
                        // every redraw is harmless; its callback refreshes the order, and the
                        // redraw hides the finder once a driver appears.
                        findDriver()
                    }

                    view.findViewById<View>(R.id.driverFinderLayout).visibility = if (instantDriver == null) View.VISIBLE else View.GONE
                    view.findViewById<View>(R.id.clDeliveryInfo).visibility = if (instantDriver != null) View.VISIBLE else View.GONE
                    view.findViewById<View>(R.id.detailLayout).visibility = if (instantDriver != null) View.VISIBLE else View.GONE

                    if (instantDriver != null) {
                        // Builds the driver card as HTML. For example, name "A", phone "1",
                        // vehicle type "Car" and number "X" give "<b>A</b><br>1<br>Car • X".
                        // Missing name or phone lines are left out, while a missing vehicle type
                        // or number leaves an empty side around the bullet.
                        val htmlText = StringBuilder()

                        instantDriver.name?.let {
                            htmlText.append("<b>$it</b><br>")
                        }

                        instantDriver.phoneNumber?.let {
                            htmlText.append("$it<br>")
                        }

                        val vehicle =
                            "${instantDriver.vehicleType ?: ""} \u2022 ${instantDriver.vehicleNumber ?: ""}"

                        htmlText.append(vehicle)

                        view.findViewById<HtmlTextView>(R.id.tvDriverInfo).setHtmlText(htmlText.toString())
                    }

                    with(view.findViewById<TextView>(R.id.tvDeliveryInfoMethod)) {
                        text = shippingMethodName(context, order.shipping?.methodName)
                    }

                    // The track-driver button is shown only when the order carries a non-blank
                    // tracking URL; its click handler opens that same URL.
                    view.findViewById<MaterialButton>(R.id.bTrackDriver).visibility = if (order.shipping?.trackingUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                } else {
                    view.findViewById<View>(R.id.clDeliveryRegular).visibility = View.VISIBLE

                    // Only the first item's awb is used below, for both the courier name and the
                    // tracking number.
                    val awbOrders = order.orderItems?.map {
                        it.awbOrder
                    }

                    // A null brand leaves courierName null. The one brand string compared here is
                    // shown as the localized shipping method name instead; any other brand is
                    // shown as it is.
                    val courierName = awbOrders?.firstOrNull()?.awb?.shippingCompany?.brand?.let {
                        if (it == "Shipper.id") {
                            shippingMethodName(view.findViewById<TextView>(R.id.textViewShippingMethodHeader).context, order.shipping?.methodName)
                        } else {
                            it
                        }
                    }
                    // The click handler on buttonTrackOrder reads this header text back as the
                    // courier, so what is shown here decides the URL opened there.
                    view.findViewById<TextView>(R.id.textViewShippingMethodHeader).text = courierName

                    val trackingNumber = awbOrders?.firstOrNull()?.awb?.trackingNumber
                    view.findViewById<TextView>(R.id.textViewTrackingNumber).text = trackingNumber
                    view.findViewById<TextView>(R.id.textViewTrackingNumber).visibility =
                        if (trackingNumber.isNullOrBlank()) View.GONE else View.VISIBLE

                    // A null courierName becomes the text "null", which matches none of the checks
                    // in buildTrackingUrl and gives an empty URL.
                    val url = buildTrackingUrl(courierName.toString(), trackingNumber)

                    // Visibility is decided from the TextView's text rather than the variable; a
                    // null tracking number leaves the text empty, which hides the copy button.
                    view.findViewById<MaterialButton>(R.id.buttonCopyAwb).visibility =
                        if (view.findViewById<TextView>(R.id.textViewTrackingNumber).text.toString().isNotBlank()) View.VISIBLE else View.GONE

                    // Tracking requires both a tracking number and a non-empty URL from
                    // buildTrackingUrl; for example, an unknown courier hides the button even when
                    // a number exists.
                    view.findViewById<MaterialButton>(R.id.buttonTrackOrder).visibility =
                        if (view.findViewById<TextView>(R.id.textViewTrackingNumber).text.toString().isNotBlank() && url.isNotBlank()) View.VISIBLE else View.GONE

                    // isVisible reads the visibility set just above, so the row of buttons
                    // collapses when neither copy nor track is shown.
                    view.findViewById<LinearLayout>(R.id.buttonActionLayout).visibility =
                        if (view.findViewById<MaterialButton>(R.id.buttonCopyAwb).isVisible || view.findViewById<MaterialButton>(R.id.buttonTrackOrder).isVisible) View.VISIBLE else {
                            View.GONE
                        }
                }
            }

            order.recipient?.let {
                // The name is bold with the phone on the next line; a null phone leaves the second
                // line empty, and the view keeps its old text when recipient is null.
                view.findViewById<HtmlTextView>(R.id.tvContactName).setHtmlText("<b>${it.fullName}</b><br>${it.phone ?: ""}")
            }

            view.findViewById<TextView>(R.id.textViewShippingAddressLocation).text = order.recipient?.fullLocation
            view.findViewById<TextView>(R.id.textViewShippingAddressDetail).text = order.recipient?.addressWithoutNotes

            // The maps click handler reads the same shipping location, so the button is only
            // offered when that handler has something to open.
            view.findViewById<AppCompatButton>(R.id.buttonMaps).visibility = if (order.shipping?.location != null) View.VISIBLE else View.GONE

            // The note card is made visible only for non-null notes; this block does nothing when
            // notes are null.
            order.recipient?.notes?.let {
                view.findViewById<MaterialCardView>(R.id.shippingDetailNoteLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.textViewAddressNote).text = it
            }

            with(view.findViewById<TextView>(R.id.textViewShippingMethod)) {
                this.text = orderShippingLabel(context, order)
            }

            // Passed to every formatPrice call and adapter below; a currencySymbol of "Rp" makes
            // it true, and any other label, including the initial empty string, makes it false.
            val isRupiah = currencySymbol == "Rp"
            // Uses the pre-discount total when present and otherwise the plain total, so the
            // shopping total never shows an amount below zero discount.
            val beforeDiscount = order.totalBeforeDiscount ?: order.total

            view.findViewById<TextView>(R.id.textViewAmountTotalShopping).text = "$currencySymbol ${
                beforeDiscount?.formatPrice(
                    isRupiah,
                    decimalFormatSymbols = decimalFormatSymbols
                )
            }"

            view.findViewById<TextView>(R.id.textViewAmountTotal).text = "$currencySymbol ${
                order.totalAll?.formatPrice(
                    isRupiah,
                    decimalFormatSymbols = decimalFormatSymbols
                )
            }"

            view.findViewById<TextView>(R.id.textViewPaymentMethod).text = paymentMethodLabel(view.findViewById<TextView>(R.id.textViewPaymentMethod).context, 
                order.orderPayments?.firstOrNull()?.paymentMethod
            )

            // A null discountAmount counts as 0.0, so the voucher summary is hidden for orders
            // without a discount.
            if ((order.discountAmount ?: 0.0) > 0) {
                view.findViewById<LinearLayout>(R.id.layoutVoucherSummary).visibility = View.VISIBLE

                // Any voucherType other than "promotion" is labelled as an e-gift.
                view.findViewById<TextView>(R.id.textViewLabelVoucher).text =
                    if (order.voucherType == "promotion") getString(R.string.label_voucher_type_promo) else getString(R.string.label_voucher_type_egift)

                if (order.voucherName.isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.textViewLabelVoucherDetail).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.textViewLabelVoucherDetail).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.textViewLabelVoucherDetail).text = order.voucherName
                }

                // The code is shown unless the visibility type equals "PRIVATE" in any letter case
                // or the code is empty. The chosen template is filled with String.format, then
                // parsed as HTML so any markup in the template is rendered.
                if (!"PRIVATE".equals(order.voucherVisibilityType, true) && !order.voucherCode.isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.textViewLabelVoucherCode).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.textViewLabelVoucherCode).text = HtmlCompat.fromHtml(
                        String.format(
                            if (order.voucherType == "promotion") getString(R.string.template_promo_code) else getString(
                                R.string.template_egift_code
                            ),
                            order.voucherCode
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    view.findViewById<TextView>(R.id.textViewLabelVoucherCode).visibility = View.GONE
                }

                // The discount is shown with a leading minus before the currency symbol, for
                // example "-Rp " followed by the formatted amount.
                view.findViewById<TextView>(R.id.textViewAmountVoucher).text = "-$currencySymbol ${
                    order.discountAmount?.formatPrice(isRupiah, decimalFormatSymbols = decimalFormatSymbols)
                }"
            } else {
                view.findViewById<LinearLayout>(R.id.layoutVoucherSummary).visibility = View.GONE
            }

            // New adapters are made on every redraw, so they always use the current currencySymbol
            // and decimalFormatSymbols.
            val productAdapter = OrderProductAdapter(currencySymbol, decimalFormatSymbols = decimalFormatSymbols)
            view.findViewById<RecyclerView>(R.id.recyclerViewProductItem).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.recyclerViewProductItem).adapter = productAdapter
            order.orderItems?.let {
                productAdapter.items = it
                // A full refresh is used because the whole item list is replaced at once.
                productAdapter.notifyDataSetChanged()
            }

            val adapter2 = OrderFeeAdapter(currencySymbol, decimalFormatSymbols = decimalFormatSymbols)
            view.findViewById<RecyclerView>(R.id.recyclerViewFee).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.recyclerViewFee).adapter = adapter2
            // When groupFees returns null, the fee list and separator keep their previous
            // visibility; an empty list hides both.
            order.groupFees()?.let { feesList ->
                adapter2.fees = feesList
                adapter2.notifyDataSetChanged()

                view.findViewById<RecyclerView>(R.id.recyclerViewFee).visibility = if (feesList.isEmpty()) View.GONE else View.VISIBLE
                view.findViewById<View>(R.id.separatorTotalShipping).visibility = if (feesList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        // Pull-to-refresh reloads the current order through refreshOrderStatus; fetchOrderByNumber
        // stops the spinner on success or failure.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshOrderStatus()
            }
        })

        // Copies whatever tracking number is currently displayed, which is the first item's awb
        // number.
        view.findViewById<MaterialButton>(R.id.buttonCopyAwb).launchOnClick {
            copyToClipboard(
                this@NewDetailFranchiseOrderFragment,
                view.findViewById<TextView>(R.id.textViewTrackingNumber).text.toString(),
                getString(R.string.message_awb_copy)
            )
        }

        // copyAddress copies the full recipient address, not the notes-free text shown on screen.
        view.findViewById<LinearLayout>(R.id.bCopyAddress).launchOnClick {
            copyAddress()
        }

        // Rebuilds the URL from the displayed courier and number, so it matches the check that
        // made this button visible.
        view.findViewById<MaterialButton>(R.id.buttonTrackOrder).launchOnClick {
            val courier = view.findViewById<TextView>(R.id.textViewShippingMethodHeader).text.toString()
            val awb = view.findViewById<TextView>(R.id.textViewTrackingNumber).text.toString()

            val url = buildTrackingUrl(courier, awb)

            // The URL is opened in a Custom Tab coloured with the app's primary colour; the tap
            // does nothing without a context.
            context?.let { ctx ->
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                    .build()

                customTabsIntent.launchUrl(ctx, Uri.parse(url))
            }
        }

        // The event is logged on every tap, even when the order has no location.
        view.findViewById<AppCompatButton>(R.id.buttonMaps).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_open_map")

            // Nothing opens without a location or an attached activity.
            viewModel.orderData.value?.shipping?.location?.let {
                activity?.let { activity ->
                    if (activity.isInstalled("com.google.android.apps.maps")) {
                        // The location string is used both as the geo point and as the search
                        // query in the maps app; without that app, the same string is sent as a
                        // query to the web maps address.
                        val gmmIntentUri = Uri.parse("geo:$it?q=$it")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        mapIntent.setPackage("com.google.android.apps.maps")
                        activity.startActivity(mapIntent)
                    } else {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/?q=$it")
                            )
                        )
                    }
                }
            }
        }

        // Calling needs CALL_PHONE, so the tap goes through the permission check rather than
        // dialing directly.
        view.findViewById<AppCompatImageButton>(R.id.bCall).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_call_buyer")
            callBuyerWithPermission()
        }

        view.findViewById<AppCompatImageButton>(R.id.bWhatsApp).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_chat_buyer")

            // No chat opens when the recipient has no phone number, though the event above is
            // still logged.
            viewModel.orderData.value?.recipient?.phone?.let {
                activity?.openWhatsApp(it)
            }
        }

        // Driver calls use request code 98 in callDriverWithPermission, which onPermissionsGranted
        // maps back to callDriver.
        view.findViewById<AppCompatImageButton>(R.id.bDeliveryCall).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_call_driver")
            callDriverWithPermission()
        }

        view.findViewById<AppCompatImageButton>(R.id.bDeliveryWhatsApp).launchOnClick {

            // Unlike the buyer chat button, the analytics event is logged only when a driver phone
            // number exists.
            viewModel.orderData.value?.shipping?.instantDriver?.phoneNumber?.let {
                AnalyticManager.getInstance().logEvent("virtual_franchise_chat_driver")
                activity?.openWhatsApp(it)
            }
        }

        // Opens the shipping tracking URL, the same one whose presence decides this button's
        // visibility.
        view.findViewById<MaterialButton>(R.id.bTrackDriver).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_track")
            viewModel.orderData.value?.shipping?.trackingUrl?.let {
                context?.let { context ->
                    CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .build()
                        .launchUrl(context, Uri.parse(it))
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.buttonCancel).launchOnClick {
            AnalyticManager.getInstance().logEvent("virtual_franchise_decline")

            // Dismisses any sheet left from an earlier tap, so only one cancellation sheet is
            // shown at a time.
            bottomSheetDialog?.dismiss()

            // The sheet view is inflated fresh on each tap, so the chosen reason and notes start
            // empty every time.
            val bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_cancellation_order, null)
            // The free-text notes field is shown only while the "others" radio button is checked.
            bottomSheetView.findViewById<RadioGroup>(R.id.radioGroupReason).launchOnCheckedChange {
                bottomSheetView.findViewById<TextInputLayout>(R.id.textInputLayout3).visibility = if (bottomSheetView.findViewById<RadioButton>(R.id.radioButtonOthers).isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Lets the notes field scroll inside the bottom sheet
            bottomSheetView.findViewById<TextInputLayout>(R.id.textInputLayout3).editText?.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Releasing the parent's interception on ACTION_UP gives scrolling back to the
                // sheet; returning false leaves the EditText's own touch handling in place.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            // Cleared so the keyboard does not open as soon as the sheet appears.
            bottomSheetView.findViewById<TextInputLayout>(R.id.textInputLayout3).editText?.clearFocus()
            // Opened fully expanded; dragging it to the hidden state dismisses the dialog.
            bottomSheetDialog = BottomSheetDialog(bottomSheetView.context, R.style.CustomBottomSheetDialogTheme).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int
                        ) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                bottomSheetDialog?.dismiss()
                            }
                        }

                        override fun onSlide(
                            bottomSheet: View,
                            slideOffset: Float
                        ) {
                        }
                    }
                )
                // Back press and taps outside also close the sheet without cancelling the order.
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }

            val radioGroupReason = bottomSheetView.findViewById<RadioGroup>(R.id.radioGroupReason)
            val notesEditText = bottomSheetView.findViewById<TextInputLayout>(R.id.textInputLayout3).editText

            bottomSheetView.findViewById<MaterialButton>(R.id.buttonCancel).launchOnClick {
                // Takes the label of the checked radio button as the reason text.
                val reason = radioGroupReason.findViewById<RadioButton>(
                    radioGroupReason.checkedRadioButtonId
                ).text.toString()

                // Only the "others" choice sends the typed notes; any other choice sends its own
                // label. For example, choosing "others" and typing "x" calls declineOrder("x").
                val notes = if (reason == getString(R.string.choice_reason_others)) {
                    notesEditText?.text.toString()
                } else {
                    reason
                }

                declineOrder(notes)
            }

            // The content is set after the dialog and its listeners are configured, then the sheet
            // is shown.
            bottomSheetDialog?.setContentView(bottomSheetView)
            bottomSheetDialog?.show()
        }

        // Processing runs only after the user confirms in the message dialog; the analytics event
        // is logged on the positive button.
        view.findViewById<MaterialButton>(R.id.buttonProceed).launchOnClick {
            MessageDialog.Builder(requireContext()).apply {
                title = getString(R.string.dialog_title_order_process)
                message = getString(R.string.dialog_message_order_process)
                setPositiveButton(getString(R.string.button_yes)) { dialog ->
                    dialog.dismiss()
                    AnalyticManager.getInstance().logEvent("virtual_franchise_process")
                    processOrder()
                }
                setNegativeButton(getString(R.string.button_no)) { dialog ->
                    dialog.dismiss()
                }
            }.create().show()
        }

        // Branches on the same shipping checks used for the button label in the on-process footer.
        view.findViewById<MaterialButton>(R.id.buttonProcessOrder).launchOnClick {
            viewModel.orderData.value?.let { order ->
                if (order.hasNoShipping()) {
                    val orderData = viewModel.orderData.value

                    // Nothing happens until the shipping method list has loaded successfully.
                    shippingCompanies?.let { list ->
                        val changeCourierDialog = ChangeCourierDialog()
                        val args = Bundle()
                        // The list is copied into an ArrayList because putParcelableArrayList
                        // requires that type.
                        args.putParcelableArrayList("ARG_SHIPPING_METHOD", ArrayList(list))
                        changeCourierDialog.arguments = args

                        changeCourierDialog.show(childFragmentManager, "change_courier_dialog")

                        // The picked company's id is passed explicitly, so updateTrackingNumber
                        // skips the internal-courier lookup.
                        changeCourierDialog.onShippingSelected = { shippingCompany, trackingNumber ->
                            changeCourierDialog.dismiss()
                            orderData?.orderNumber?.let {
                                updateTrackingNumber(trackingNumber, shippingCompany.id)
                            }
                        }
                    }
                } else if (order.isInternalCourier()) {
                    val orderData = viewModel.orderData.value

                    // For the internal courier, the user types a delivery number into a bottom
                    // sheet that opens expanded.
                    context?.let { context ->
                        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        val bottomSheetView = LayoutInflater.from(this@NewDetailFranchiseOrderFragment.context)
                            .inflate(R.layout.bottom_sheet_input_delivery_number, null)
                        bottomSheetView.findViewById<TextView>(R.id.textViewDeliveryMethod).text =
                            shippingMethodName(context, orderData?.shipping?.methodName)
                        bottomSheetView.findViewById<AppCompatButton>(R.id.buttonDeliveryUpdate).setOnClickListener {
                            val awb = bottomSheetView.findViewById<TextInputEditText>(R.id.textInputEditTextDeliveryNumber)?.text?.toString()
                            // An empty number shows an inline error and keeps the sheet open;
                            // otherwise the sheet closes and the loader is shown before the
                            // update. updateTrackingNumber dismisses that loader if it has to stop
                            // early.
                            if (awb.isNullOrEmpty()) {
                                bottomSheetView.findViewById<TextInputLayout>(R.id.textInputDeliveryNumber)?.error =
                                    getString(R.string.message_error_empty_awb)
                            } else {
                                dialog.dismiss()
                                showLoader()
                                updateTrackingNumber(awb)
                            }
                        }
                        dialog.setContentView(bottomSheetView)

                        // Focus and the soft keyboard are requested once the dialog is shown, when
                        // the field is attached to a window.
                        dialog.setOnShowListener {
                            (bottomSheetView.findViewById<View>(R.id.textInputEditTextDeliveryNumber) as? EditText)?.let {
                                it.requestFocus()
                                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                        dialog.show()
                    }
                } else {
                    // Other couriers get a confirmation first; nothing happens when the order
                    // number is null.
                    order.orderNumber?.let { orderId ->
                        MessageDialog.Builder(this@NewDetailFranchiseOrderFragment.requireContext()).apply {
                            title = getString(R.string.dialog_title_request_pickup)
                            message = getString(R.string.dialog_message_request_pickup)
                            setPositiveButton(getString(R.string.button_yes)) { dialog ->
                                dialog.dismiss()
                                requestPickup(orderId)
                            }
                            setNegativeButton(getString(R.string.button_no)) { dialog ->
                                dialog.dismiss()
                            }
                        }.create().show()
                    }
                }
            }
        }

        // Completion is confirmed first; completeOrder then needs both an order number and a
        // tracking number before it calls the server.
        view.findViewById<MaterialButton>(R.id.buttonCompleteOrder).launchOnClick {
            MessageDialog.Builder(requireContext()).apply {
                title = getString(R.string.dialog_title_order_complete)
                message = getString(R.string.dialog_message_order_complete)
                setPositiveButton(getString(R.string.button_yes)) { dialog ->
                    dialog.dismiss()
                    AnalyticManager.getInstance().logEvent("virtual_franchise_complete")
                    completeOrder()
                }
                setNegativeButton(getString(R.string.button_no)) { dialog ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    /**
     * Returns silently when there is no order number. Loading shows the loader and every other
     * result hides it; Success reloads the order, and only API failures with a message show that
     * message.
     */
    private fun processOrder() {
        val orderNumber = viewModel.orderData.value?.orderNumber ?: return

        viewModel.confirmOrder(orderNumber).observe(viewLifecycleOwner, Observer {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (it is RemoteResult.Success) {
                refreshOrderStatus()
            }

            if (it is RemoteResult.Failure.ApiFailure) {
                it.response.message?.let { message -> showMessage(message) }
            }
        })
    }

    /**
     * Success finishes the host activity instead of refreshing; failures only hide the loader.
     */
    private fun requestPickup(orderNumber: String) {
        viewModel.requestPickupFranchiseOrder(orderNumber).observe(viewLifecycleOwner, Observer {
            if (it is RemoteResult.Loading) {
                showLoader()
            } else {
                dismissLoader()
            }

            if (it is RemoteResult.Success) {
                activity?.finish()
            }
        })
    }

    /**
     * Does nothing when there is no driver phone or no attached activity.
     */
    private fun callDriver() {
        viewModel.orderData.value?.shipping?.instantDriver?.phoneNumber?.let { phoneNumber ->
            activity?.let {
                it.callPhone(phoneNumber)
            }
        }
    }

    /**
     * Reads the recipient phone at call time, so it uses the order as last loaded.
     */
    private fun callBuyer() {
        viewModel.orderData.value?.recipient?.phone?.let { phoneNumber ->
            activity?.let {
                it.callPhone(phoneNumber)
            }
        }
    }

    /**
     * Request code 98 marks a driver call; onPermissionsGranted uses it to pick callDriver after
     * the user grants access.
     */
    private fun callDriverWithPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)

        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            callDriver()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_title_call_phone) + "\n" + getString(R.string.permission_desc_call_phone),
                98,
                *perms
            )
        }
    }

    /**
     * Request code 99 marks a buyer call, which onPermissionsGranted maps back to callBuyer.
     */
    private fun callBuyerWithPermission() {
        val perms = arrayOf(Manifest.permission.CALL_PHONE)

        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            callBuyer()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_title_call_phone) + "\n" + getString(R.string.permission_desc_call_phone),
                99,
                *perms
            )
        }
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Retries the call that asked for the permission; other request codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 99) {
            callBuyer()
        }

        if (requestCode == 98) {
            callDriver()
        }
    }

    /**
     * Only a permanent denial opens the app settings dialog; an ordinary denial just leaves the
     * call undone.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * A null or blank address shows a toast instead of copying.
     */
    internal fun copyAddress() {
        val address = viewModel.orderData.value?.recipient?.address
        if (address.isNullOrBlank()) {
            showToast(getString(R.string.message_cant_copy_address))
        } else {
            copyToClipboard(this@NewDetailFranchiseOrderFragment, address, getString(R.string.message_copy_address))
        }
    }

    /**
     * Clearing the reference lets findDriver start a new search when the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        driverFinder = null
    }

    /**
     * The search is bound to viewLifecycleOwner and added as an observer of the fragment's
     * lifecycle. Its callback ignores both arguments and just reloads the order. Without an order
     * number no search starts.
     */
    internal fun findDriver() {
        if (driverFinder != null) return
        viewModel.orderData.value?.orderNumber
            ?.let { orderNumber ->
                DriverFinder(viewLifecycleOwner, orderNumber) { _, _ ->
                    refreshOrderStatus()
                }.also {
                    driverFinder = it
                    lifecycle.addObserver(it)
                    it.start()
                }
            }
    }

    /**
     * Does nothing when no order has been loaded yet.
     */
    private fun refreshOrderStatus() {
        viewModel.orderData.value?.orderNumber?.let {
            fetchOrderByNumber(it)
        }
    }

    /**
     * Each call adds an observer to the returned LiveData. The start step turns the refresh
     * spinner on; success turns it off and writes the order into orderData, which triggers the
     * full redraw. Failure turns it off and shows the server message, or a generic one when there
     * is none.
     */
    internal fun fetchOrderByNumber(orderId: String) {
        viewModel.requestFranchiseOrderDetailAsLiveData(orderId).observe(viewLifecycleOwner, Observer {
            it
                .doOnStart {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = true
                }
                .doOnSuccess {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                    viewModel.orderData.value = it
                }
                .doOnFailure { failure ->
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                    showMessage(
                        failure.getErrorMessage() ?: getString(R.string.message_error_failed_get_order_detail)
                    )
                }
        })
    }

    /**
     * Uses the tracking number of the first item that has one; when no item has a tracking number
     * or the order number is missing, nothing is sent and no message is shown.
     */
    private fun completeOrder() {
        val order = viewModel.orderData.value ?: return
        val orderNumber = order.orderNumber
        val trackingNumber = order.orderItems?.filter {
            it.awbOrder?.awb?.trackingNumber != null
        }?.firstOrNull()?.awbOrder?.awb?.trackingNumber

        if (orderNumber != null && trackingNumber != null) {
            // Success reloads the order, Loading shows the loader and every other result hides it,
            // and API failures show their message when one exists.
            viewModel.completeFranchiseOrder(orderNumber, trackingNumber).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is RemoteResult.Success -> {
                        refreshOrderStatus()
                    }
                    else -> {
                    }
                }

                when (it) {
                    is RemoteResult.Loading -> {
                        showLoader()
                    }
                    else -> {
                        dismissLoader()
                    }
                }

                when (it) {
                    is RemoteResult.Failure.ApiFailure -> {
                        it.response.message?.let { message -> showMessage(message) }
                    }
                    else -> {
                    }
                }
            })
        }
    }

    /**
     * The order id is converted to Int and back to text before it is sent, for example a numeric
     * id 12 becomes "12"; with no id, nothing is sent.
     */
    internal fun declineOrder(reason: String) {
        viewModel.orderData.value?.id?.toInt()?.toString()?.let {
            viewModel.cancelFranchiseOrder(it, reason).observe(viewLifecycleOwner, Observer { result ->
                when (result) {
                    is RemoteResult.Success -> {
                        // Success closes and forgets the cancellation sheet, then returnResult
                        // finishes the activity with RESULT_OK and the reason.
                        bottomSheetDialog?.dismiss()
                        bottomSheetDialog = null
                        returnResult(true, reason)
                    }
                    else -> {
                    }
                }

                when (result) {
                    is RemoteResult.Loading -> {
                        showLoader()
                    }
                    else -> {
                        dismissLoader()
                    }
                }

                when (result) {
                    is RemoteResult.Failure.ApiFailure -> {
                        result.response.message?.let { message -> showMessage(message) }
                    }
                    else -> {
                    }
                }
            })
        }
    }

    /**
     * With no explicit id, the shipping company whose name equals "internal courier", ignoring
     * case, is used. For example, a loaded entry named "Internal Courier" with id 7 gives 7. If
     * none is found, the loader shown by the caller is dismissed and an error is shown.
     */
    internal fun updateTrackingNumber(awb: String, shippingId: Int? = null) {
        // Without an explicit courier the order is assigned to the internal courier
        val normalizedShippingId = shippingId
            ?: shippingCompanies
                ?.filter { it.companyName.equals("internal courier", ignoreCase = true) }
                ?.firstOrNull()
                ?.id

        if (normalizedShippingId == null) {
            dismissLoader()
            showMessage(getString(R.string.message_error_require_shipping_id))
            return
        }

        viewModel.orderData.value?.orderNumber?.let { orderId ->
            val normalizedId = normalizedShippingId
            // Loading shows the loader and every other result hides it before the result is
            // handled.
            viewModel.updateFranchiseOrderTrackingNumber(orderId, awb, normalizedId).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is RemoteResult.Loading -> {
                        showLoader()
                    }
                    else -> {
                        dismissLoader()
                    }
                }

                when (it) {
                    is RemoteResult.Success -> {
                        // An empty or null failedOrder list means every order was updated, so the
                        // screen's activity finishes.
                        if (it.value.failedOrder.isNullOrEmpty()) {
                            this.activity?.finish()
                        } else {
                            // Each failed entry's message is added on its own line, so two
                            // failures "a" and "b" become "a", a line separator, "b", and a
                            // trailing separator.
                            var errorMessage = StringBuilder()
                            it.value.failedOrder?.forEach {
                                errorMessage.append(it.message).append(System.lineSeparator())
                            }

                            // Trimming removes that trailing separator and any outer whitespace
                            // before the text is shown.
                            errorMessage = StringBuilder(errorMessage.trim())

                            showMessage(errorMessage.toString())
                        }
                    }
                    is RemoteResult.Failure.ApiFailure -> {
                        // API failures without a message fall back to the generic tracking-number
                        // error.
                        showMessage(it.response.message ?: getString(R.string.message_error_update_tracking_number))
                    }
                    else -> Unit
                }
            })
        }
    }

    /** Closes the detail screen after a cancellation, returning RESULT_OK when [success]. */
    private fun returnResult(success: Boolean, reason: String) {
        // The reason goes under "EXTRA_REASON" in the result intent; nothing happens when the
        // fragment has no activity.
        activity?.run {
            setResult(if (success) android.app.Activity.RESULT_OK else android.app.Activity.RESULT_CANCELED, Intent().putExtra("EXTRA_REASON", reason))
            finish()
        }
    }

    /**
     * The courier text is lowercased with the default locale and checked for substrings in order,
     * so the first matching check wins. Only one branch puts the awb into the URL; the others
     * return fixed tracking pages. Text matching none of the checks returns "", which hides the
     * track button in the redraw.
     */
    private fun buildTrackingUrl(courier: String, awb: String?): String = when {
        courier.lowercase(Locale.getDefault()).contains("sicepat") || courier.lowercase(Locale.getDefault()).contains("si cepat") -> {
            "http://sicepat.com/checkAwb"
        }
        courier.lowercase(Locale.getDefault()).contains("jne") -> {
            "https://www.jne.co.id/id/tracking/trace"
        }
        courier.lowercase(Locale.getDefault()).contains("j&t") || courier.lowercase(Locale.getDefault()).contains("jnt") -> {
            "http://jet.co.id/index/query/gzquery.html"
        }
        courier.lowercase(Locale.getDefault()).contains("kerry") -> {
            "https://id.kerryexpress.com/track-trace/?trace=$awb"
        }
        courier.lowercase(Locale.getDefault()).contains("gpl") -> {
            "http://gplexpress.co.id/"
        }
        courier.lowercase(Locale.getDefault()).contains("sap") -> {
            "https://www.sap-express.id/layanan/tracking/track"
        }
        courier.lowercase(Locale.getDefault()).contains("ninja") -> {
            "https://www.ninjaxpress.co/id-id/tracking"
        }
        courier.lowercase(Locale.getDefault()).contains("tiki") -> {
            "https://tiki.id/id/tracking"
        }
        else -> {
            ""
        }
    }

    companion object
}
