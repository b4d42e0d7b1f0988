/*
 * Carries out one receipt-print job. It reads ORDER_ID and ORDER_TYPE from the worker's input
 * data, fetches that order from the matching endpoint, prints it and resolves the completer. Each
 * branch ends by setting the completer once, to success only after a print call returns.
 */
package app.receipt

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker.Result
import com.eldarel.partner.services.order.OrderReceiptService

class OrderReceiptCoroutine(
    private val scope: OrderReceiptService.StartWorkResolver,
    private val completer: CallbackToFutureAdapter.Completer<Result>
) {
    suspend fun run() {
        val service = scope.service

        val transactionId = service.workerParams.inputData.getString("ORDER_ID")
        val type = service.workerParams.inputData.getString("ORDER_TYPE")

        // Without an order id there is nothing to fetch, so the job fails at once.
        if (transactionId == null) {
            completer.set(Result.failure())
            return
        }

        // These strings are OrderType names, as written by AirshipEventListener through type.name.
        when (type) {
            "ORDER_DO" -> {
                // The DO endpoint takes an integer id: "123" parses, but "12a" gives null and
                // fails the job.
                val tID = transactionId.toIntOrNull()

                if (tID !== null) {
                    val response = service.printerHelper.service.getOrderDetail(tID)
                    val orderDetail = response.body()

                    // A non-2xx response or an empty body gives failure rather than retry, so
                    // WorkManager does not run the job again.
                    if (response.isSuccessful && orderDetail !== null) {
                        service.printDetailReceipt(orderDetail)
                        completer.set(Result.success())
                    } else {
                        completer.set(Result.failure())
                    }
                } else {
                    completer.set(Result.failure())
                }
            }
            "ORDER_VF" -> {
                // Franchise orders are looked up by the raw string id, with no numeric parsing.
                val response =
                    service.printerHelper.service.getFranchiseOrder(transactionId)
                val orderDetail = response.body()

                if (response.isSuccessful && orderDetail !== null) {
                    service.printFranchiseReceipt(orderDetail)
                    completer.set(Result.success())
                } else {
                    completer.set(Result.failure())
                }
            }
            else -> {
                completer.set(Result.failure())
            }
        }
    }
}
