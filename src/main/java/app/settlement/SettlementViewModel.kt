/*
 * Turns partner settlement data into LiveData for the settlement screens. Three network resources
 * load the preview list, the history list and the detail of one chosen settlement. Values written
 * into previewList are mapped to an ordered list of summaries, and values written into
 * historyDetail are mapped through buildReports. Writing an id into selectedId starts a detail
 * fetch through switchMap. createSettlement posts a new settlement, and on success it writes the
 * returned id into selectedId, so the detail of that settlement loads next.
 */
package app.settlement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.view.BaseViewModel
import app.model.transaction.PartnerInfoEntity
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository as providePartnerInfoRepository
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.RemoteResult
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.response.SettlementHistoryDetailResponse
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.eldarel.partner.datasource.remote.response.SettlementPreviewResponse
import app.transaction.TransactionType
import app.settlement.summary.ActivationSummary
import app.settlement.summary.BalanceSummary
import app.settlement.summary.EVoucherRedeemSummary
import app.settlement.summary.EVoucherSentSummary
import app.settlement.summary.EVoucherSummary
import app.settlement.summary.OrderSummary
import app.settlement.summary.SettlementDetail
import app.settlement.summary.buildReports
import app.settlement.summary.SettlementSummary2 as SettlementSummary
import app.settlement.summary.SubscriptionSummary
import id.tada.partner.R
import org.koin.core.KoinComponent
import org.koin.core.inject

class SettlementViewModel : BaseViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily, on first access, so the service is looked up only when one of the
     * resources below first calls it.
     */
    private val network: TadaPartnerService by inject()

    /**
     * The API service the settlement coroutines call.
     */
    val repository: TadaPartnerService
        get() = network

    /**
     * The repository is given this view model. loadState hands its partnerInfo LiveData straight
     * to observers, without any mapping.
     */
    private val loader: PartnerInfoRepository = providePartnerInfoRepository(this)

    val loadState: LiveData<PartnerInfoEntity> = loader.partnerInfo

    /**
     * This is the only input of selectedDetail. Each value written here starts a new detail
     * request for that id.
     */
    val selectedId = MutableLiveData<Int>()

    val historyDetail = MutableLiveData<SettlementHistoryDetailResponse>()

    /**
     * switchMap drops the source for the previous id and observes only the NetworkLiveData built
     * for the newest id. A slow reply for an older id therefore never reaches observers.
     */
    val selectedDetail: LiveData<RemoteResult<SettlementHistoryDetailResponse>> =
        selectedId.switchMap {
            NetworkLiveData(scope.coroutineContext) {
                network.getSettlementDetail(it)
            }
        }

    /**
     * Yields null, not an empty list, when the detail or its summaries are null. This means
     * buildReports is only reached with non-null summaries. historyDetail is written from outside,
     * and nothing here links it to selectedDetail.
     */
    val historyDetailSummaries: LiveData<List<SettlementSummary>?> =
        historyDetail.map {
            if (it?.summaries != null) buildReports(application, it)
            else null
        }

    /**
     * previewList is not filled from this resource anywhere in this class. Its result has to be
     * written into previewList before previewSummaries produces anything.
     */
    val previewResource = NetworkLiveData(scope.coroutineContext) {
        network.listSettlementPreviews()
    }

    val previewList = MutableLiveData<List<SettlementPreviewResponse>>()

    /**
     * The output order is fixed: activation, one summary per balance, combined e-voucher, sent,
     * redeemed, subscription, then order. Every summary except the order summary is dropped when
     * its count is 0.
     */
    val previewSummaries: LiveData<List<SettlementSummary>> =
        previewList.map { preview ->
            val summaries = mutableListOf<SettlementSummary>()

            // Handle activation summary
            preview.find { it.type == TransactionType.ACTIVATION }?.let {
                // Only the first ACTIVATION preview is used. Null count and total become 0, and
                // the transactions of all its details are flattened into one list.
                ActivationSummary(
                    count = it.count ?: 0,
                    total = it.total ?: 0.0,
                    transactionIds = it.transactionIds.orEmpty(),
                    transactions = it.details?.flatMap { it.transactionsOrEmpty }.orEmpty()
                ).also {
                    // A null count becomes 0 above, so a preview with no count adds no activation
                    // summary.
                    if (it.count > 0) summaries.add(it)

                }
            }

            // Only these five types feed the per-balance summaries. Every other type is handled
            // further down or ignored.
            val balancePreviewTypes = preview.filter {
                it.type in listOf(
                    TransactionType.REDEMPTION,
                    TransactionType.WALLET_REDEMPTION,
                    TransactionType.TOPUP,
                    TransactionType.WALLET_TOPUP,
                    TransactionType.VOID
                )
            }

            // Group by balance name, then split each balance's details by transaction type
            val groupedByBalance = balancePreviewTypes
                .flatMap { it.details.orEmpty() }
                .associate { detail ->
                    val balanceName = detail.balanceName ?: detail.unitType ?: detail.rewardType ?: "Undefined"
                    // The key is the first non-null of balanceName, unitType and rewardType, else
                    // "Undefined". Each key maps every balance type to that type's details,
                    // filtered to the key. Example: detail A has balanceName "Points" and type
                    // REDEMPTION, and detail B has only unitType "CASH" and type TOPUP. The result
                    // is {"Points": {REDEMPTION:[A], TOPUP:[]}, "CASH": {REDEMPTION:[],
                    // TOPUP:[B]}}. If two previews share a type, the details of the later one are
                    // used. A type with null details maps to null.
                    balanceName to balancePreviewTypes
                        .associate { it.type to it.details }
                        .entries
                        .associate { (type, details) ->
                            type to details?.filter {
                                (it.balanceName ?: it.unitType ?: it.rewardType ?: "Undefined") == balanceName
                            }
                        }
                }

            // Generate a summary per balance
            for ((groupKey, groupValue) in groupedByBalance) {
                // Ids are collected from every type inside the balance. Null lists contribute
                // nothing.
                val groupTransactionIds = groupValue.flatMap { entry ->
                    entry.value?.flatMap { it.transactionIds.orEmpty() } ?: emptyList()
                }
                val groupTransactionsWithDetail = groupValue.flatMap { entry ->
                    entry.value?.flatMap { it.transactionsOrEmpty } ?: emptyList()
                }

                // Sums the counts of the filtered detail rows, not the top-level preview count.
                // Example: REDEMPTION rows with counts 2 and 3 plus one TOPUP row with count 1
                // give 6.
                val groupCount = groupValue.values.sumOf { it?.sumOf { it.count ?: 0 } ?: 0 }
                val groupTotal = groupValue.values.sumOf { it?.sumOf { it.total ?: 0.0 } ?: 0.0 }

                // A type whose filtered rows are null or empty gets no row. Both plain and wallet
                // variants share one label. unitType is taken from the first row's
                // convertedUnitType, else "".
                val mappedGroupTransactionTypeDetails = groupValue.mapNotNull { entry ->
                    if (entry.value.isNullOrEmpty()) null
                    else SettlementDetail(
                        name = when (entry.key) {
                            TransactionType.REDEMPTION,
                            TransactionType.WALLET_REDEMPTION -> "Redeem"
                            TransactionType.TOPUP,
                            TransactionType.WALLET_TOPUP -> "Top up"
                            TransactionType.VOID -> "Void"
                            else -> "Undefined"
                        },
                        count = entry.value?.sumOf { it.count ?: 0 } ?: 0,
                        total = entry.value?.sumOf { it.total ?: 0.0 } ?: 0.0,
                        unitType = entry.value?.firstOrNull()?.convertedUnitType ?: ""
                    )
                }

                // Added only when groupCount is positive. A balance whose rows all have null or
                // zero counts is left out.
                BalanceSummary(
                    balanceName = groupKey,
                    count = groupCount,
                    total = groupTotal,
                    details = mappedGroupTransactionTypeDetails,
                    transactionIds = groupTransactionIds,
                    transactions = groupTransactionsWithDetail
                ).also {
                    if (it.count > 0) summaries.add(it)
                }
            }

            // Handle EVoucher/Egift summary
            val evoucherReports = preview.filter {
                it.type in listOf(
                    TransactionType.EGIFT_GENERATION,
                    TransactionType.EGIFT_PACKAGE_GENERATION,
                    TransactionType.EGIFT_REDEMPTION,
                    TransactionType.EVOUCHER_REDEEM,
                )
            }

            // The summary count uses the top-level preview counts, while each row below sums
            // countOrZero over its details. The two can differ.
            val evoucherCount = evoucherReports.sumOf { it.count ?: 0 }
            // One entry per type; if two previews share a type, the later one's details replace
            // the earlier.
            val evoucherDetailsByType = evoucherReports.associate { it.type to it.details }

            // Generation types are labelled with R.string.sent and redemption types with
            // R.string.redeem. Row totals skip details flagged isExcluded, but row counts include
            // them.
            val evoucherTypeDetails = evoucherDetailsByType.map { entry ->
                SettlementDetail(
                    name = when (entry.key) {
                        TransactionType.EGIFT_GENERATION,
                        TransactionType.EGIFT_PACKAGE_GENERATION -> application.getString(R.string.sent)

                        TransactionType.EGIFT_REDEMPTION,
                        TransactionType.EVOUCHER_REDEEM -> application.getString(R.string.redeem)

                        else -> "Undefined"
                    },
                    count = entry.value?.sumOf { it.countOrZero } ?: 0,
                    total = entry.value?.filterNot { it.isExcluded }?.sumOf { it.total ?: 0.0 } ?: 0.0,
                    unitType = entry.value?.firstOrNull()?.convertedUnitType ?: ""
                )
            }

            // Always built, but only added when the combined count is positive. The total again
            // skips rows flagged isExcluded.
            EVoucherSummary(
                count = evoucherCount,
                total = evoucherTypeDetails.filterNot { it.isExcluded }.sumOf { it.total },
                details = evoucherTypeDetails,
                transactionIds = evoucherDetailsByType.flatMap { entry ->
                    entry.value?.flatMap { it.transactionIds.orEmpty() } ?: emptyList()
                },
                transactions = evoucherDetailsByType.flatMap { entry ->
                    entry.value?.flatMap { it.transactionsOrEmpty } ?: emptyList()
                }
            ).also {
                if (it.count > 0) summaries.add(it)
            }

            // Handle EVoucher/Egift sent summary
            val sentReports = preview.filter {
                it.type in listOf(
                    TransactionType.EGIFT_GENERATION,
                    TransactionType.EGIFT_PACKAGE_GENERATION,
                )
            }

            // The count comes from the top-level preview counts, not from the per-item rows.
            val sentCount = sentReports.sumOf { it.count ?: 0 }
            val sentDetails = sentReports.flatMap { it.details.orEmpty() }
            val sentTypeDetails = sentDetails.map {
                SettlementDetail(
                    name = it.itemName ?: "Undefined",
                    count = it.countOrZero,
                    total = it.totalOrZero,
                    unitType = it.convertedUnitType ?: "",
                    voucher = it.voucher
                )
            }

            // Added only when sentCount is positive. The total sums the per-item rows that are not
            // excluded.
            EVoucherSentSummary(
                count = sentCount,
                total = sentTypeDetails.filterNot { it.isExcluded }.sumOf { it.total },
                details = sentTypeDetails,
                transactionIds = sentDetails.flatMap { it.transactionIds.orEmpty() },
                transactions = sentDetails.flatMap { it.transactionsOrEmpty }
            ).also {
                if (it.count > 0) summaries.add(it)
            }

            // Handle EVoucher/Egift redeem summary
            val redeemReports = preview.filter {
                it.type in listOf(
                    TransactionType.EGIFT_REDEMPTION,
                    TransactionType.EVOUCHER_REDEEM,
                )
            }

            val redeemCount = redeemReports.sumOf { it.count ?: 0 }
            val redeemDetails = redeemReports.flatMap { it.details.orEmpty() }
            val redeemTypeDetails = redeemDetails.map {
                SettlementDetail(
                    name = it.itemName ?: "Undefined",
                    count = it.countOrZero,
                    total = it.totalOrZero,
                    unitType = it.convertedUnitType ?: "",
                    voucher = it.voucher
                )
            }

            // Added only when redeemCount is positive.
            EVoucherRedeemSummary(
                count = redeemCount,
                total = redeemTypeDetails.filterNot { it.isExcluded }.sumOf { it.total },
                details = redeemTypeDetails,
                transactionIds = redeemDetails.flatMap { it.transactionIds.orEmpty() },
                transactions = redeemDetails.flatMap { it.transactionsOrEmpty }
            ).also {
                if (it.count > 0) summaries.add(it)
            }

            // Handle Subscription summary
            val subscriptionReports = preview.filter {
                it.type in listOf(
                    TransactionType.SUBSCRIPTION_NEW,
                    TransactionType.SUBSCRIPTION_RENEWAL,
                )
            }

            // Skipped entirely when neither subscription type is present. When one is present, the
            // summary is still dropped if its count is 0.
            if (subscriptionReports.isNotEmpty()) {
                // One entry per type; if two previews share a type, the later one's details
                // replace the earlier.
                val subscriptionDetailsByType = subscriptionReports.associate { it.type to it.details }

                // Each row counts a detail's count, falling back to quantity and then 0. The
                // summary count below uses only the top-level counts.
                val subscriptionTypeDetails = subscriptionDetailsByType.map { entry ->
                    SettlementDetail(
                        name = when (entry.key) {
                            TransactionType.SUBSCRIPTION_NEW -> application.getString(R.string.label_new)
                            TransactionType.SUBSCRIPTION_RENEWAL -> application.getString(R.string.label_renewal)
                            else -> "Undefined"
                        },
                        count = entry.value?.sumOf { it.count ?: it.quantity ?: 0 } ?: 0,
                        total = entry.value?.sumOf { it.total ?: 0.0 } ?: 0.0,
                        unitType = entry.value?.firstOrNull()?.convertedUnitType ?: ""
                    )
                }

                val subscriptionTransactionIds = subscriptionDetailsByType.flatMap { entry ->
                    entry.value?.flatMap { it.transactionIds.orEmpty() } ?: emptyList()
                }
                val subscriptionTransactions = subscriptionDetailsByType.flatMap { entry ->
                    entry.value?.flatMap { it.transactionsOrEmpty } ?: emptyList()
                }

                // Count and total come from the top-level preview rows, with null treated as 0.
                SubscriptionSummary(
                    count = subscriptionReports.sumOf { it.count ?: 0 },
                    total = subscriptionReports.sumOf { it.total ?: 0.0 },
                    details = subscriptionTypeDetails,
                    transactionIds = subscriptionTransactionIds,
                    transactions = subscriptionTransactions
                ).also {
                    if (it.count > 0) summaries.add(it)
                }
            }

            // Handle Order summary
            preview.find {
                it.type == TransactionType.DELIVERY_ORDER
            }?.let {
                // Six fixed rows cover dine-in, take-away and delivery, each with a cancelled
                // twin, all in unit "CASH". orderCount and amount come from completed orders, and
                // rank and fee come from declined orders. No transactions are attached; the raw
                // details are passed as orders instead.
                OrderSummary(
                    count = it.count ?: 0,
                    total = it.total ?: 0.0,
                    details = arrayListOf(
                        SettlementDetail(
                            name = application.getString(R.string.label_dine_in),
                            count = it.dineInCount,
                            total = it.dineInTotal,
                            unitType = "CASH"
                        ),
                        SettlementDetail(
                            name = application.getString(R.string.label_cancelled_dine_in),
                            count = it.cancelledDineInCount,
                            total = it.cancelledDineInTotal,
                            unitType = "CASH"
                        ),
                        SettlementDetail(
                            name = application.getString(R.string.label_take_away),
                            count = it.takeAwayCount,
                            total = it.takeAwayTotal,
                            unitType = "CASH"
                        ),
                        SettlementDetail(
                            name = application.getString(R.string.label_cancelled_take_away),
                            count = it.cancelledTakeAwayCount,
                            total = it.cancelledTakeAwayTotal,
                            unitType = "CASH"
                        ),
                        SettlementDetail(
                            name = application.getString(R.string.label_delivery),
                            count = it.deliveryCount,
                            total = it.deliveryTotal,
                            unitType = "CASH"
                        ),
                        SettlementDetail(
                            name = application.getString(R.string.label_cancelled_delivery),
                            count = it.cancelledDeliveryCount,
                            total = it.cancelledDeliveryTotal,
                            unitType = "CASH"
                        )
                    ),
                    orderCount = it.groupedCount?.completed ?: 0,
                    amount = it.completedOrderTotal,
                    rank = it.groupedCount?.declined ?: 0,
                    fee = it.declinedOrderTotal,
                    transactionIds = it.transactionIds.orEmpty(),
                    transactions = emptyList<Transaction>(),
                    orders = it.details.orEmpty(),
                ).let(summaries::add)
            }

            // An empty preview list yields an empty summary list.
            summaries
        }

    /**
     * This list is written from outside; nothing in this class fills it from historyResource.
     */
    val historyList = MutableLiveData<List<SettlementHistoryResponse>>()

    /**
     * The count of the settlement processed last, set by the summary screen.
     */
    val historyCount = MutableLiveData<Int?>()

    /**
     * This is set up when the view model is built, and it runs in the same scope as the other
     * resources.
     */
    val historyResource = NetworkLiveData(scope.coroutineContext) {
        network.listSettlementHistory()
    }

    /**
     * Posts the settlement of the transactions since the last one. On success its id is selected,
     * which loads its detail (selectedDetail) for the summary printout.
     */
    fun createSettlement(): LiveData<RemoteResult<SettlementHistoryResponse>> =
        NetworkLiveData(scope.coroutineContext) { CreateSettlementCoroutine(this@SettlementViewModel).run() }.apply {
            // postValue lets the success callback run off the main thread, and the value is
            // delivered on the main thread. A null id leaves selectedId unchanged, so no detail is
            // loaded.
            onSuccess = { history -> history.id?.let { selectedId.postValue(it) } }
        }
}
