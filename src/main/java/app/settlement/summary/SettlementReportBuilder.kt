/*
 * Turns one settlement history response into an ordered list of summary sections: activation, one
 * section per balance name, combined e-voucher, e-voucher sent, e-voucher redeem, subscription and
 * delivery order. Each section picks the response's summaries by transaction type, gathers the
 * transaction ids listed in their details, and keeps only the response transactions whose id is in
 * that set. Every section except the order section is added only when its count is above zero. The
 * Context is used only to read label strings.
 */
package app.settlement.summary

import android.content.Context
import app.transaction.TransactionType
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import com.eldarel.partner.datasource.remote.response.SettlementHistoryDetailResponse
import id.tada.partner.R

/**
 * Appends to a mutable list inside apply, so the result follows the order of the blocks below. A
 * null summaries list adds nothing, so the result is empty.
 */
fun buildReports(application: Context, detailSettlement: SettlementHistoryDetailResponse): List<SettlementSummary2> {
    return mutableListOf<SettlementSummary2>().apply {
        // create activation summary
        detailSettlement.summaries?.firstOrNull { it.type == TransactionType.ACTIVATION }?.let {
            // Only the first ACTIVATION summary is used. Its ids go through toInt so they can be
            // matched against transaction ids; a detail with null ids adds nothing.
            val activationIds = it.details?.flatMap { detail -> detail.transactionIds?.map { it.toInt() } ?: emptyList() } ?: emptyList()
            val activationTransactions = detailSettlement.transactions?.filter { t ->
                activationIds.contains(t.id)
            } ?: emptyList()
            // A null count or amount becomes zero. The summary is always built, and the next step
            // drops it when the count is zero.
            ActivationSummary(it.count ?: 0, it.amount ?: 0.0, activationIds, activationTransactions)
        }?.let {
            if (it.count > 0) {
                add(it)
            }
        }

        // create balance summary
        detailSettlement.summaries?.filter {
            // All five types are pooled and then split by balance name instead of by type.
            it.type == TransactionType.REDEMPTION ||
            it.type == TransactionType.WALLET_REDEMPTION ||
            it.type == TransactionType.TOPUP ||
            it.type == TransactionType.WALLET_TOPUP ||
            it.type == TransactionType.VOID
        }?.let { summaries ->
            summaries.flatMap { it.details ?: emptyList() }.groupBy {
                // The group key falls back from balanceName to walletName to rewardType to
                // "Undefined". For example, a detail with no balanceName and walletName "Points"
                // falls under "Points".
                it.balanceName ?: it.walletName ?: it.rewardType ?: "Undefined"
            }.mapValues { detail ->
                val groupedDetails: Map<TransactionType?, List<SummaryDetail>?> = summaries.associate { it.type to it.details }.mapValues {
                    it.value?.filter { item ->
                        (item.balanceName ?: item.walletName ?: item.rewardType ?: "Undefined") == detail.key
                    }
                }
                // Ids from every type in the group are collected. A transaction id listed under
                // two details appears twice.
                val ids = mutableListOf<Int>()
                groupedDetails.values.forEach {
                    ids.addAll(it?.flatMap { item -> item.transactionIds ?: emptyList() } ?: emptyList())
                }
                val transactions = detailSettlement.transactions?.filter { t -> ids.contains(t.id) } ?: emptyList()
                // The group count adds up detail counts, not summary counts. Null counts add zero.
                val count = groupedDetails.values.sumOf { detailList ->
                    detailList?.sumOf { it.count ?: 0 } ?: 0
                }
                // The group amount adds up the raw total field, while each row at 53 uses
                // getConvertedTotal.
                val amount = groupedDetails.values.sumOf { detailList ->
                    detailList?.sumOf { it.total ?: 0.0 } ?: 0.0
                }

                // Builds one row per type. A type whose filtered details are null or empty gives
                // no row.
                BalanceSummary(detail.key, count, amount, groupedDetails.mapNotNull {
                    if (it.value.isNullOrEmpty()) null
                    else SettlementDetail(

                        name = when (it.key) {
                            // REDEMPTION and WALLET_REDEMPTION share the label "Redeem" but remain
                            // separate map keys. A group holding both therefore shows two "Redeem"
                            // rows.
                            TransactionType.REDEMPTION,
                            TransactionType.WALLET_REDEMPTION -> "Redeem"
                            TransactionType.TOPUP,
                            TransactionType.WALLET_TOPUP -> "Top up"
                            TransactionType.VOID -> "Void"
                            else -> "Undefined"
                        },
                        count = it.value?.sumOf { detailItem -> detailItem.count ?: 0 } ?: 0,
                        total = it.value?.sumOf { detailItem -> detailItem.getConvertedTotal() ?: 0.0 } ?: 0.0,
                        unitType = it.value?.firstOrNull()?.convertedUnitType ?: ""
                    )
                }, ids, transactions)
            }.mapNotNull {
                // Balance groups whose count comes to zero are dropped.
                it.value.takeIf { item -> item.count > 0 }
            }.let {
                addAll(it)
            }
        }

        // create e-voucher summary
        detailSettlement.summaries?.filter {
            it.type == TransactionType.EGIFT_GENERATION
                    || it.type == TransactionType.EGIFT_PACKAGE_GENERATION
                    || it.type == TransactionType.EGIFT_REDEMPTION
                    || it.type == TransactionType.EVOUCHER_REDEEM
        }?.let { summaries ->
            var count = summaries.sumOf { it.count ?: 0 }
            // The initial value is replaced at 109 once the rows are built.
            var total = 0.0

            // Builds one row per type. The row count is the sum of getTransactionIdCount over its
            // details, and the row total leaves out details where isPercentageDiscount is true.
            // The section count instead adds up the summaries' own count fields.
            summaries.associate {
                it.type to it.details
            }.let { groupedDetails ->
                val details = groupedDetails.map { groupedDetail ->
                    SettlementDetail(
                        name = when (groupedDetail.key) {
                            TransactionType.EGIFT_GENERATION,
                            TransactionType.EGIFT_PACKAGE_GENERATION -> application.getString(R.string.sent)
                            TransactionType.EGIFT_REDEMPTION,
                            TransactionType.EVOUCHER_REDEEM -> application.getString(R.string.redeem)
                            else -> "Undefined"
                        },
                        count = groupedDetail.value?.sumOf { it.getTransactionIdCount() } ?: 0,
                        total = groupedDetail.value?.filter { !it.isPercentageDiscount() }?.sumOf { it.total ?: 0.0 } ?: 0.0,
                        unitType = groupedDetail.value?.firstOrNull()?.unitType ?: ""
                    )
                }
                val ids = mutableListOf<Int>()
                groupedDetails.entries.forEach { item ->
                    ids.addAll(item.value?.flatMap { detail -> detail.transactionIds ?: emptyList() } ?: emptyList())
                }
                val transactions = detailSettlement.transactions?.filter { t -> ids.contains(t.id) } ?: emptyList()
                // The section total is the sum of the row totals, so percentage-discount details
                // are excluded here as well.
                total = details.sumOf { item -> item.total }
                EVoucherSummary(count, total, details, ids, transactions)
            }.let {
                if (it.count > 0) {
                    add(it)
                }
            }
        }

        // create e-voucher sent summary
        detailSettlement.summaries?.filter {
            // Builds one row per detail, named by egiftName, not one row per type.
            it.type == TransactionType.EGIFT_GENERATION
                    || it.type == TransactionType.EGIFT_PACKAGE_GENERATION
        }?.let { summaries ->
            val count = summaries.sumOf { it.count ?: 0 }
            var total = 0.0

            // Details of every generation summary are flattened, so rows from EGIFT_GENERATION and
            // EGIFT_PACKAGE_GENERATION sit side by side.
            val details = summaries.flatMap { it.details ?: emptyList() }

            // Arguments are positional: name, id count, average total, unit type and egiftType.
            details.map {
                SettlementDetail(
                    it.egiftName ?: "Undefined",
                    it.getTransactionIdCount(),
                    it.getAverageTotal(),
                    it.unitType ?: "",
                    it.egiftType,
                )
            }.let {
                // The ids are taken from the same flattened details as the rows.
                val ids = details.flatMap { detail -> detail.transactionIds ?: emptyList() }
                val transactions = detailSettlement.transactions?.filter { t -> ids.contains(t.id) } ?: emptyList()
                // Rows flagged as percentage discounts are left out. For example, rows with totals
                // 10000 and 15, the second flagged, give a total of 10000.
                total = it.filter { item -> !item.isPercentageDiscount }.sumOf { item -> item.total }
                EVoucherSentSummary(count, total, it, ids, transactions)
            }.let {
                if (it.count > 0) {
                    add(it)
                }
            }
        }

        // create e-voucher redeem summary
        detailSettlement.summaries?.filter {
            // Mirrors the sent section for the two redemption types. It has the same per-detail
            // rows and the same exclusion of percentage discounts.
            it.type == TransactionType.EGIFT_REDEMPTION
                    || it.type == TransactionType.EVOUCHER_REDEEM
        }?.let { summaries ->
            val count = summaries.sumOf { it.count ?: 0 }
            var total = 0.0

            val details = summaries.flatMap { it.details ?: emptyList() }

            details.map {
                SettlementDetail(
                    it.egiftName ?: "Undefined",
                    it.getTransactionIdCount(),
                    it.getAverageTotal(),
                    it.unitType ?: "",
                    it.egiftType,
                )
            }.let {
                val ids = details.flatMap { detail -> detail.transactionIds ?: emptyList() }
                val transactions = detailSettlement.transactions?.filter { t -> ids.contains(t.id) } ?: emptyList()
                total = it.filter { item -> !item.isPercentageDiscount }.sumOf { item -> item.total }
                EVoucherRedeemSummary(count, total, it, ids, transactions)
            }.let {
                if (it.count > 0) {
                    add(it)
                }
            }
        }

        // create subscription summary
        detailSettlement.summaries?.filter {
            it.type == TransactionType.SUBSCRIPTION_NEW
                    || it.type == TransactionType.SUBSCRIPTION_RENEWAL
        }?.let { summaries ->
            summaries.takeIf { it.isNotEmpty() }?.associate {
                // Keyed by type, with one row per type. The row count uses each detail's count,
                // falling back to sum and then zero. The unit type comes from the last detail, not
                // the first.
                it.type to it.details
            }?.let { groupedDetails ->
                val details = groupedDetails.map { groupedDetail ->
                    SettlementDetail(
                        name = when (groupedDetail.key) {
                            // Any type other than these two cannot reach this point because of the
                            // filter above, so "Undefined" is not expected here.
                            TransactionType.SUBSCRIPTION_NEW -> application.getString(R.string.label_new)
                            TransactionType.SUBSCRIPTION_RENEWAL -> application.getString(R.string.label_renewal)
                            else -> "Undefined"
                        },
                        count = groupedDetail.value?.sumOf { it.count ?: it.sum ?: 0 } ?: 0,
                        total = groupedDetail.value?.sumOf { it.total ?: 0.0 } ?: 0.0,
                        unitType = groupedDetail.value?.lastOrNull()?.unitType ?: ""
                    )
                }
                val ids = mutableListOf<Int>()
                groupedDetails.entries.forEach { item ->
                    ids.addAll(item.value?.flatMap { detail -> detail.transactionIds ?: emptyList() } ?: emptyList())
                }
                val transactions = detailSettlement.transactions?.filter { t -> ids.contains(t.id) } ?: emptyList()
                // The section count and amount come from the summaries' own fields, not from the
                // rows, so they can differ from the row sums.
                SubscriptionSummary(summaries.sumOf { it.count ?: 0 }, summaries.sumOf{ it.amount?: 0.0}, details, ids, transactions)
            }.let {
                // Null means there were no subscription summaries at all.
                if (it != null) {
                    if (it.count > 0) {
                        add(it)
                    }
                }
            }
        }

        // create order summary
        detailSettlement.summaries?.firstOrNull { it.type == TransactionType.DELIVERY_ORDER }?.let { summary ->
            val orderIds = summary.details?.flatMap { detail -> detail.transactionIds?.map { it.toInt() } ?: emptyList() } ?: emptyList()
            // The raw details are passed on unchanged as the last argument of OrderSummary.
            val orderDetails = summary.details ?: emptyList()
            // Six fixed rows, one completed and one cancelled for each of dine-in, take-away and
            // delivery, are always added with unit type "CASH". A row is included even when its
            // count is zero.
            val orderDetailList = mutableListOf<Detail>()
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_dine_in),
                    count = summary.countDineInCompleted(),
                    total = summary.getDineInCompletedAmount(),
                    unitType = "CASH"
                )
            )
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_cancelled_dine_in),
                    count = summary.countDineInDeclined(),
                    total = summary.getDineInDeclinedAmount(),
                    unitType = "CASH"
                )
            )
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_take_away),
                    count = summary.countTakeawayCompleted(),
                    total = summary.getTakeawayCompletedAmount(),
                    unitType = "CASH"
                )
            )
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_cancelled_take_away),
                    count = summary.countTakeawayDeclined(),
                    total = summary.getTakeawayDeclinedAmount(),
                    unitType = "CASH"
                )
            )
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_delivery),
                    count = summary.countDeliveryCompleted(),
                    total = summary.getDeliveryCompletedAmount(),
                    unitType = "CASH"
                )
            )
            orderDetailList.add(
                SettlementDetail(
                    application.getString(R.string.label_cancelled_delivery),
                    count = summary.countDeliveryDeclined(),
                    total = summary.getDeliveryDeclinedAmount(),
                    unitType = "CASH"
                )
            )

            // Arguments are positional: overall count and amount, completed count and total,
            // declined count and total, rows, ids, an empty transaction list, and raw details.
            // Missing grouped counts become zero.
            val orderSummary = OrderSummary(
                summary.count ?: 0,
                summary.amount ?: 0.0,
                summary.groupedCount?.completed ?: 0,
                summary.getCompletedTotal(),
                summary.groupedCount?.declined ?: 0,
                summary.getDeclinedTotal(),
                orderDetailList,
                orderIds,
                emptyList(),
                orderDetails
            )
            // Unlike the other sections, this one is added without a count check whenever a
            // DELIVERY_ORDER summary exists.
            add(orderSummary)
        }

    }
}
