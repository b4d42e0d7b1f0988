/*
 * Writes a franchise order as a receipt using the print helpers inherited from ReceiptWriter,
 * which receives the output stream and the auto-cut flag. printFranchiseOrder runs top to bottom
 * in a fixed order: store header, order facts, one block per item, subtotal and fees, the total,
 * then shipping method and address, and finally a paper cut. Prices use the Rupiah style only when
 * the partner's currency label is exactly "Rp".
 */
package app.printer.receipt

import com.eldarel.partner.common.extensions.formatPrice
import android.content.Context
import app.model.transaction.PartnerInfoEntity
import com.github.anastaciocintra.escpos.Style.FontName
import com.eldarel.partner.models.FranchiseOrder
import java.io.OutputStream
import order.labels.feeNameLabel
import order.labels.orderShippingLabel
import order.labels.paymentMethodLabel

class FranchiseOrderReceipt(
    private val context: Context,
    outputStream: OutputStream,
    private val partnerInfo: PartnerInfoEntity,
    private val franchiseOrder: FranchiseOrder,
    autoCut: Boolean
) : ReceiptWriter(outputStream, autoCut) {

    private var currency = partnerInfo.currencyLabel
    /**
     * Computed once at construction, so a label such as "IDR" or "Rp " is not treated as Rupiah.
     */
    private val isRupiah = currency == "Rp"

    fun printFranchiseOrder() {
        // Fixed placeholder text is printed when the partner has no merchant or no store.
        val brandName = partnerInfo.merchant?.brand ?: "Brand Name"
        val location = partnerInfo.store?.location ?: "Merchant Location"

        feedLines(3)
        printCenter(brandName, FontName.Font_A_Default, bold = true)
        printCenter(location, FontName.Font_A_Default, bold = true)
        feedLines(1)

        printColumns(
            "Date         : ",
            franchiseOrder.createdAt.formatString("dd MMM yyyy - hh:mm aa"),
            FontName.Font_B
        )
        printColumns("Order Number : ", franchiseOrder.orderNumber.orEmpty(), FontName.Font_B)
        printColumns("Customer     : ", franchiseOrder.recipient?.fullName.orEmpty(), FontName.Font_B)
        printColumns("Phone        : ", franchiseOrder.recipient?.phone.orEmpty(), FontName.Font_B)
        printColumns("Payment      : ", paymentMethodLabel(context, franchiseOrder.orderPayments?.firstOrNull()?.method).orEmpty(), FontName.Font_B)

        feedLines(1)

        printLeft("Item Details", FontName.Font_B, bold = true)
        feedLines(1)

        var totalItems = 0

        franchiseOrder.orderItems?.forEach { item ->
            val quantity = item.quantity ?: 1
            val pricePer = item.price ?: 0.0
            val totalPrice = quantity * pricePer

            printCenter(item.name.orEmpty(), FontName.Font_B)
            printColumns(
                "$quantity x ${pricePer.formatPrice(isRupiah = isRupiah)}",
                totalPrice.formatPrice(isRupiah = isRupiah),
                FontName.Font_B
            )
            feedLines(1)

            totalItems += quantity
        }

        // The subtotal comes from the order's own total field, not from the item lines summed
        // above.
        printColumns("Sub Total", franchiseOrder.total.formatPrice(isRupiah = isRupiah), FontName.Font_B)

        // Each grouped fee gets its own row, and a fee whose name has no label is printed as
        // "Fee".
        franchiseOrder.groupFees()?.forEach {
            val amount = it.amount
            val amountPrice = amount.formatPrice(isRupiah = isRupiah)
            val amountLabel = feeNameLabel(context, it.name) ?: "Fee"
            printColumns(amountLabel, amountPrice, FontName.Font_B)
        }

        // Only 0 and 1 take the singular, so quantities 2 and 3 across two items give "(5 items)".
        val plurals = if (totalItems == 0 || totalItems == 1) "(%d item)".format(totalItems) else "(%d items)".format(totalItems)
        val totalPrice = franchiseOrder.totalAll.formatPrice(isRupiah = isRupiah)

        printColumns("Total Amount $plurals".trim(), totalPrice, FontName.Font_B, bold = true)
        feedLines(1)

        printLeft("Shipping Method", FontName.Font_B, bold = true)
        printCenter(orderShippingLabel(context, franchiseOrder).orEmpty(), FontName.Font_B)
        feedLines(1)

        printLeft("Shipping Address", FontName.Font_B, bold = true)
        printCenter(franchiseOrder.recipient?.addressWithoutNotes.orEmpty(), FontName.Font_B)
        printCenter(franchiseOrder.recipient?.fullLocation.orEmpty(), FontName.Font_B)
        // The notes line is printed only when the recipient has notes.
        franchiseOrder.recipient?.notes?.let { printCenter(it, FontName.Font_B) }
        cutPaper()
    }
}
