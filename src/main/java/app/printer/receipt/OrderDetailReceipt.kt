/*
 * Writes an order detail response as a receipt using the print helpers inherited from
 * ReceiptWriter. printOrderDetail prints, in order, the store header, the order facts, conditional
 * table and delivery-time rows, the item blocks, a summary of subtotal, discount, shipping fee and
 * tax, and the total. For delivery orders it then adds a driver block and the shipping address,
 * and it always ends with a paper cut. Which rows appear depends on orderKind, delivery.sendType
 * and status, compared against fixed string codes. Item prices use the partner currency's decimal
 * symbols, while the summary rows call formatPrice without them.
 */
package app.printer.receipt

import app.util.formatPrice
import android.content.Context
import app.model.DiscountType
import app.model.ScheduleType
import app.model.transaction.PartnerInfoEntity
import app.order.getOrderTypeLabel
import com.github.anastaciocintra.escpos.Style.FontName
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import java.io.OutputStream

class OrderDetailReceipt(
    private val context: Context,
    outputStream: OutputStream,
    private val partnerInfo: PartnerInfoEntity,
    private val orderDetail: OrderDetailResponse,
    autoCut: Boolean
) : ReceiptWriter(outputStream, autoCut) {

    /**
     * Null when the partner has no currency, and in that case it is still passed as is to
     * formatPrice for the item lines.
     */
    private val decimalFormatSymbols = partnerInfo.currency?.createDecimalFormatSymbols()

    fun printOrderDetail() {
        val brandName = partnerInfo.merchant?.brand ?: "Brand Name"
        val location = partnerInfo.store?.location ?: "Merchant Location"

        feedLines(3)
        printCenter(brandName, FontName.Font_A_Default, bold = true)
        printCenter(location, FontName.Font_A_Default, bold = true)
        feedLines(1)

        printColumns(
            "Date      : ",
            orderDetail.newStatusTime.formatString("dd MMM yyyy - hh:mm aa"),
            FontName.Font_B
        )
        printColumns("Trx ID    : ", orderDetail.invoiceNumber ?: "", FontName.Font_B)
        printColumns("Customer  : ", orderDetail.orderContacts?.firstOrNull()?.name ?: "", FontName.Font_B)
        printColumns("Phone     : ", orderDetail.orderContacts?.firstOrNull()?.phone ?: "", FontName.Font_B)
        printColumns("Payment   : ", orderDetail.orderPayments?.firstOrNull()?.payment?.displayName ?: "", FontName.Font_B)

        val orderTypeName = getOrderTypeLabel(context, orderDetail.orderKind)
        // Any send type other than LATER, including a missing delivery, is labelled " Now"; the
        // leading space separates it from the order type label.
        val orderTypeTimeFormat =  if (orderDetail.delivery?.sendType == ScheduleType.LATER) " Later" else " Now"
        val orderTypeWithSchedule = "$orderTypeName$orderTypeTimeFormat"
        printColumns("Order Type  : ", orderTypeWithSchedule, FontName.Font_B)

        // The table row appears only for dine-in orders whose table code is non-blank.
        if (orderDetail.orderKind == "DINE_IN" && orderDetail.orderOutletTableCode?.isNotBlank() == true) {
            printColumns("Table Number: ", orderDetail.orderOutletTableCode.orEmpty(), FontName.Font_B)
        }

        // Scheduled deliveries show startProcessAt as the delivery time rather than newStatusTime.
        if (orderDetail.orderKind == "DELIVERY" && orderDetail.isDeliveryLater()) {
            printColumns("Delivery Time: ", orderDetail.startProcessAt.formatString("dd MMM yyyy - hh:mm aa"), FontName.Font_B)
        }

        feedLines(1)

        printLeft("Item Details", FontName.Font_B, bold = true)
        feedLines(1)

        var totalItems = 0

        orderDetail.orderMenus?.forEach { menu ->
            val quantity = menu.qty
            val pricePer = menu.copyMenuPrice?.price ?: 0.0
            // For qty 3 at a price of 12500.0 the row total is 37500.0; a menu without a copied
            // price prints zero for both amounts.
            val totalPrice = quantity * pricePer

            printCenter(menu.copyMenu?.name ?: "", FontName.Font_B)

            menu.notes?.let {
                printCenter("[Notes: $it]", FontName.Font_B)
            }

            printColumns(
                "$quantity x ${pricePer.formatPrice(symbols = decimalFormatSymbols)}",
                totalPrice.formatPrice(symbols = decimalFormatSymbols),
                FontName.Font_B
            )
            feedLines(1)

            totalItems += quantity
        }

        printColumns("Subtotal", orderDetail.totalBeforeTax.formatPrice(), FontName.Font_B)

        // Only the first e-gift is used. A percentage discount of 10 on a pre-tax total of
        // 200000.0 gives 20000.0, which a maxDiscount of 15000.0 caps to 15000.0, while a
        // maxDiscount of 0 or null means no cap. Other types use the stored amount, and a null
        // result prints no discount row.
        val discountAmount = orderDetail.egifts?.firstOrNull()?.let { discount ->
            if (discount.egiftType == DiscountType.PERCENTAGE_DISCOUNT) {
                val max = discount.maxDiscount ?: 0.0
                val percentage = discount.amount ?: 0.0
                val amount = (percentage / 100) * (orderDetail.totalBeforeTax ?: 0.0)
                if (max > 0 && amount > max) max else amount
            } else {
                discount.amount
            }
        }

        if (discountAmount != null) {
            val label = orderDetail.egifts?.firstOrNull()?.egiftName ?: "Voucher Discount"
            printColumns(label, "- ${discountAmount.formatPrice()}", FontName.Font_B)
        }

        orderDetail.delivery?.let { delivery ->
            val shippingPrice = if (delivery.totalPrice != null && delivery.totalPrice > 0) {
                delivery.totalPrice
            } else {
                delivery.externalPrice
            }
            printColumns("Shipping Fee", shippingPrice.formatPrice(), FontName.Font_B)
        }

        printColumns("Tax", orderDetail.totalTax.formatPrice(), FontName.Font_B)

        val quantityText = when (totalItems) {
            0, 1 -> "(%d item)".format(totalItems)
            else -> "(%d items)".format(totalItems)
        }

        printColumns("Total Amount $quantityText".trim(), orderDetail.totalPrice.formatPrice(), FontName.Font_B, bold = true)
        feedLines(1)

        // Driver information is only shown for certain order statuses.
        if (orderDetail.orderKind == "DELIVERY" && !orderDetail.delivery?.method.isNullOrEmpty()) {
            // Any other status skips the block, and the enclosing check also requires a non-empty
            // delivery method.
            when (orderDetail.status) {
                "ON_DELIVERY",
                "READY",
                "DECLINED",
                "COMPLETED" -> {
                    printLeft("Shipping", FontName.Font_B, bold = true)
                    feedLines(1)
                    // Turns a method code like SOME_METHOD into "Some Method"
                    printColumns(
                        "Method  :",
                        orderDetail.delivery?.method?.toLowerCase()?.replace("_", " ")?.split(" ")
                            ?.map { it.toLowerCase().capitalize() }?.joinToString(" ") ?: "",
                        FontName.Font_B
                    )

                    // Driver rows are printed only when a driver is attached, and the vehicle row
                    // joins type and number with " - ".
                    orderDetail.delivery?.driver?.let { driver ->
                        printColumns("Driver  :", driver.name ?: "", FontName.Font_B)
                        printColumns("Phone   :", driver.phoneNumber ?: "", FontName.Font_B)
                        printColumns("Vehicle :", "${driver.vehicleType} - ${driver.vehicleNumber}", FontName.Font_B)
                    }
                    feedLines(1)
                }
            }
        }

        // The address block depends only on the order kind, not on status or delivery method.
        if (orderDetail.orderKind == "DELIVERY") {
            printLeft("Shipping Address", FontName.Font_B, bold = true)
            printCenter(orderDetail.delivery?.fullAddress ?: "", FontName.Font_B)
            orderDetail.delivery?.notesFromUser?.let {
                printCenter("[Notes: $it]", FontName.Font_B)
            }
            feedLines(1)
        }

        cutPaper()
    }
}
