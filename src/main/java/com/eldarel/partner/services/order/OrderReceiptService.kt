/*
 * Prints order receipts to a Bluetooth or network printer as WorkManager work. startWork hands
 * this worker and the future's completer to OrderReceiptCoroutine on the IO dispatcher, and the
 * print methods are what that coroutine can call. Each print loads the outlet by the saved outlet
 * code. It then opens a Bluetooth stream if a printer address is saved, or a network stream if
 * only a printer IP is saved. Finally it writes one receipt and closes the stream. The socket
 * fields and printerConnected belong to the worker instance, and opening either stream first
 * closes any socket left from an earlier call.
 */
package com.eldarel.partner.services.order

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.franchise.order.repo.OrderStatusHolder
import app.model.transaction.PartnerInfoEntity
import app.preferences.PreferenceKey
import app.printer.receipt.FranchiseOrderReceipt
import app.printer.receipt.OrderDetailReceipt
import app.receipt.OrderReceiptCoroutine
import com.google.common.util.concurrent.ListenableFuture
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.models.FranchiseOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import java.util.Locale
import java.util.UUID

class OrderReceiptService (
    val context: Context,
    val workerParams: WorkerParameters
) : ListenableWorker(context, workerParams), KoinComponent {

    enum class OrderType {
        ORDER_VF,
        ORDER_DO
    }

    /**
     * Set to true only when the remote device's name is in supportedPrinterNames, and nothing here
     * sets it back to false. It is passed on to the receipt writers.
     */
    private var printerConnected: Boolean = false
    private var bluetoothSocket: BluetoothSocket? = null
    private var networkSocket: Socket? = null

    val printerHelper: OrderStatusHolder = OrderStatusHolder()

    private val cacheDb: CacheDatabase by inject()

    /**
     * Matched by exact, case-sensitive equality with BluetoothDevice.name. A device not on the
     * list still gets printed to, with printerConnected left unchanged.
     */
    private val supportedPrinterNames: Array<String> = arrayOf(
        "RPP02N",
    )

    /**
     * The standard Serial Port Profile UUID, used to open an RFCOMM socket to the printer's serial
     * service.
     */
    private val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * Returns null when context is not TadaPartnerApp or no address is saved. The address is
     * upper-cased because getRemoteDevice accepts only upper-case hex such as 00:11:22:AA:BB:CC
     * and throws IllegalArgumentException for anything else.
     */
    private fun openBluetoothStream(): OutputStream? {
        val tadaPartnerApp: TadaPartnerApp? = (context as? TadaPartnerApp)
        return tadaPartnerApp?.let { app ->
            val addressString: String? = app.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)?.toUpperCase(Locale.getDefault())
            addressString?.let {
                val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(it)
                // device.name is null when the name is unknown, and contains then returns false.
                if (supportedPrinterNames.contains(device.name)) {
                    printerConnected = true
                }
                if(bluetoothSocket != null) bluetoothSocket?.close()
                if(networkSocket != null) networkSocket?.close()
                bluetoothSocket = device.createRfcommSocketToServiceRecord(sppUuid)
                // connect blocks until the link is up and throws IOException on failure, which the
                // calling print method catches and logs.
                bluetoothSocket?.connect()
                bluetoothSocket?.outputStream
            }
        }
    }

    private fun openNetworkStream(): OutputStream? {
        val tadaPartnerApp: TadaPartnerApp? = (context as? TadaPartnerApp)
        if (tadaPartnerApp != null) {
            if(bluetoothSocket != null) bluetoothSocket?.close()
            if(networkSocket != null) networkSocket?.close()
            // The constructor resolves the host and connects at once, blocking this thread.
            // Connection errors reach the callers as IOException.
            networkSocket = Socket(
                tadaPartnerApp.preferences.getString(PreferenceKey.PRINTER_IP.name, null),
                9100
            )
            return networkSocket?.outputStream
        }
        return null
    }

    /**
     * Returns null when no outlet code is saved or the DAO finds no match. It casts context
     * without a check, so any other context type throws ClassCastException, which the callers'
     * generic catch absorbs.
     */
    private fun loadOutlet(): PartnerInfoEntity? {
        val myApp: TadaPartnerApp = context as TadaPartnerApp
        return myApp.preferences.getString(PreferenceKey.OUTLET_CODE.name, null)?.let {
            cacheDb.partnerInfoDao().findByUsername(it)
        }
    }

    /** Hands the worker to [OrderReceiptCoroutine], which reads its input and prints. */
    class StartWorkResolver(val service: OrderReceiptService)

    /**
     * Forwards to the companion version with this worker.
     */
    fun printDetailReceipt(detailResponse: OrderDetailResponse?) = printDetailReceipt(this, detailResponse)

    fun printFranchiseReceipt(postOrder: FranchiseOrder?) = printFranchiseReceipt(this, postOrder)

    companion object {
        /**
         * The transport is chosen from saved preferences, with a Bluetooth address taking priority
         * over an IP. Printing happens only when outlet, order and stream all exist. Every
         * exception is caught and logged, so nothing propagates to the caller.
         */
        fun printDetailReceipt(
            orderReceiptService: OrderReceiptService,
            detailResponse: OrderDetailResponse?
        ) {
            var outputStream: OutputStream? = null

            try {
                // load outlet from database
                orderReceiptService.loadOutlet().also { outlet ->

                    val orderPrinterApp: TadaPartnerApp? = (orderReceiptService.context as? TadaPartnerApp)
                    orderPrinterApp?.let {
                        if (!it.preferences.getString(
                                PreferenceKey.PRINTER_ADDRESS.name,
                                null)?.toUpperCase(Locale.getDefault()).isNullOrBlank()) {
                            outputStream = orderReceiptService.openBluetoothStream()
                        } else if (!it.preferences.getString(
                                PreferenceKey.PRINTER_IP.name,
                                null).isNullOrBlank()) {
                            outputStream = orderReceiptService.openNetworkStream()
                        }
                    }

                    // make sure both order and outlet existed
                    if (outlet != null && detailResponse != null && outputStream != null) {
                        OrderDetailReceipt(
                            orderReceiptService.context,
                            outputStream!!,
                            outlet,
                            detailResponse,
                            orderReceiptService.printerConnected
                        ).apply {
                            // The receipt writer is closed here, and the finally block closes the
                            // same stream again.
                            printOrderDetail()
                            close()
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                // catch illegal exception
                e.printStackTrace()

            } catch (e: IOException) {
                // catch io exception
                e.printStackTrace()
            } catch (e: Exception) {
                // catch any other exceptions
                e.printStackTrace()
            } finally {
                // Wrapped in its own try so that an IOException on close is logged instead of
                // escaping from finally.
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Follows the same flow as printDetailReceipt, but prints a FranchiseOrder through
         * FranchiseOrderReceipt.printFranchiseOrder.
         */
        fun printFranchiseReceipt(
            orderReceiptService: OrderReceiptService,
            postOrder: FranchiseOrder?
        ) {
            var outputStream: OutputStream? = null

            try {
                // load outlet from database
                orderReceiptService.loadOutlet().also { outlet ->
                    val orderPrinterApp: TadaPartnerApp? = (orderReceiptService.context as? TadaPartnerApp)
                    orderPrinterApp?.let {
                        if (!it.preferences.getString(
                                PreferenceKey.PRINTER_ADDRESS.name,
                                null)?.toUpperCase(Locale.getDefault()).isNullOrBlank()) {
                            outputStream = orderReceiptService.openBluetoothStream()
                        } else if (!it.preferences.getString(
                                PreferenceKey.PRINTER_IP.name,
                                null).isNullOrBlank()) {
                            outputStream = orderReceiptService.openNetworkStream()
                        }
                    }

                    // make sure both order and outlet existed
                    if (outlet != null && postOrder != null && outputStream != null) {
                        FranchiseOrderReceipt(
                            orderReceiptService.context,
                            outputStream!!,
                            outlet,
                            postOrder,
                            orderReceiptService.printerConnected
                        ).apply {
                            printFranchiseOrder()
                            close()
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                // catch illegal exception
                e.printStackTrace()

            } catch (e: IOException) {
                // catch io exception
                e.printStackTrace()
            } catch (e: Exception) {
                // catch any other exceptions
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the future at once. It completes only when OrderReceiptCoroutine uses the completer
     * it receives as it.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture {
            CoroutineScope(Dispatchers.IO).launch {
                OrderReceiptCoroutine(
                    StartWorkResolver(this@OrderReceiptService),
                    it
                ).run()
            }
        }
    }
}
