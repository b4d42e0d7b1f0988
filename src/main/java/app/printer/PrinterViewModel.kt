/*
 * Prints receipts and settlement reports to a saved printer and exposes each print as LiveData
 * that runs on the IO dispatcher only while it is observed. Both inline print methods follow the
 * same path: read the partner info, open a Bluetooth stream if a printer address is saved, or a
 * TCP stream if only an IP is saved, build the printer object, print, close, and emit the result.
 * isConnected is shared state: openBluetoothStream sets it, and every receipt or settlement
 * printer receives it as its last constructor argument. The remaining print methods and
 * setupWifiPrinter hand the view model and the liveData scope to separate job classes. The
 * Bluetooth members also load bonded devices into pairedDevices for selection.
 */
package app.printer

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.franchise.order.repo.PartnerInfoRepository
import app.preferences.PreferenceKey
import app.printer.receipt.SettlementPrinter
import app.printer.receipt.printerType
import app.receipt.transaction.BaseReceipt
import app.receipt.transaction.BillPaymentReceipt
import app.receipt.transaction.CardPaymentReceipt
import app.receipt.transaction.CardReceipt
import app.receipt.transaction.CardRewardsReceipt
import app.receipt.transaction.CardSimpleReceipt
import app.receipt.transaction.EgiftReceipt
import app.receipt.transaction.RewardReceipt
import app.receipt.transaction.VoucherReceipt
import app.receipt.transaction.VoucherSentReceipt
import app.receipt.transaction.WalletReceipt
import app.settlement.summary.SettlementSummary2
import app.model.TransactionType
import app.model.UiState
import app.printer.receipt.PrinterResponse
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.models.FranchiseOrder
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import org.koin.core.get
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import java.util.Locale
import java.util.UUID

/**
 * Opens a stream to the saved printer, builds the matching receipt or settlement printout, and
 * reports progress as UiState: Loading, then Success or Error.
 */
class PrinterViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Injected through Koin; current() may return null, and both inline print methods then emit
     * ErrorState.
     */
    internal val stateHolder: PartnerInfoRepository = get()

    internal val appContext = application.applicationContext
    /**
     * The cast requires the application to be a TadaPartnerApp; its preferences hold the printer
     * address and IP read throughout this class.
     */
    internal val app = application as TadaPartnerApp

    /**
     * Only openBluetoothStream writes this, and only to true; nothing here sets it back to false.
     */
    var isConnected = false

    /**
     * Returned by getPrinterType, which reads it from app.printerType.
     */
    enum class PrinterType {
        PRINTER_BLUETOOTH, PRINTER_WIFI, DISABLED
    }

    /**
     * Compared with the connected device's name in openBluetoothStream to decide isConnected.
     */
    private val printerNames = arrayOf("RPP02N")
    /**
     * openBluetoothStream builds its RFCOMM socket for this service record.
     */
    private val sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB") // SPP

    /**
     * Replaced with the current default adapter on every loadPairedDevices call;
     * isBluetoothEnabled reads whatever is stored here.
     */
    var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Filled by loadPairedDevices with the filtered bonded devices.
     */
    val pairedDevices: MutableLiveData<List<BluetoothDevice>> = MutableLiveData()
    val selectedDevice: MutableLiveData<BluetoothDevice> = MutableLiveData()

    /**
     * cardDetail and detailEgift default to null and are needed only by some transaction types;
     * the others ignore them or accept null.
     */
    fun printTransactionDetail(
        transaction: TransactionDetailResponse,
        cardDetail: CardDetailResponse? = null,
        detailEgift: DetailEgiftResponse? = null
    ): LiveData<UiState> {
        return liveData(Dispatchers.IO) {
            emit(UiState.LoadingState)
            try {
                val partnerInfo = stateHolder.current()
                // A saved Bluetooth address takes precedence, and the IP is used only when the
                // address is null or blank. With neither set the stream is null and ErrorState is
                // emitted.
                val outputStream: OutputStream? = when {
                    !app.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)
                        ?.uppercase(Locale.getDefault())
                        .isNullOrBlank() -> openBluetoothStream()
                    !app.preferences.getString(PreferenceKey.PRINTER_IP.name, null).isNullOrBlank() -> openWifiStream()
                    else -> null
                }
                // A stream opened while partnerInfo is null is closed in the else branch before
                // ErrorState is emitted.
                if (partnerInfo != null && outputStream != null) {
                    // Types that need cardDetail or detailEgift yield null when it wasn't passed.
                    // Then nothing is printed, yet SuccessState is still emitted.
                    val baseReceipt: BaseReceipt? = when(transaction.trxType) {
                        // cardDetail is passed even when null, so this type always yields a
                        // receipt.
                        TransactionType.TOPUP, TransactionType.REDEMPTION -> {
                            CardRewardsReceipt(
                                outputStream,
                                transaction,
                                cardDetail,
                                partnerInfo,
                                isConnected
                            )
                        }
                        TransactionType.EGIFT_SUBSCRIPTION, TransactionType.EGIFT_REDEMPTION -> {
                            if (detailEgift != null)
                                EgiftReceipt(
                                    outputStream,
                                    transaction,
                                    detailEgift,
                                    partnerInfo,
                                    isConnected
                                ) else null
                        }
                        TransactionType.VOID -> RewardReceipt(
                            outputStream,
                            transaction,
                            partnerInfo,
                            isConnected
                        )
                        TransactionType.EVOUCHER_REDEEM2 -> VoucherReceipt(
                            outputStream,
                            transaction,
                            partnerInfo,
                            isConnected
                        )
                        TransactionType.EGIFT_GENERATION, TransactionType.EGIFT_PACKAGE_GENERATION -> VoucherSentReceipt(
                            outputStream,
                            transaction,
                            partnerInfo,
                            isConnected
                        )
                        TransactionType.SUBSCRIPTION_NEW, TransactionType.SUBSCRIPTION_RENEWAL -> {
                            if (cardDetail != null)
                                CardReceipt(
                                    outputStream,
                                    transaction,
                                    cardDetail,
                                    partnerInfo,
                                    isConnected
                                ) else null
                        }
                        TransactionType.ACTIVATION -> {
                            if (cardDetail != null)
                                CardSimpleReceipt(
                                    outputStream,
                                    transaction,
                                    cardDetail,
                                    partnerInfo,
                                    isConnected
                                ) else null
                        }
                        TransactionType.SUSPEND, TransactionType.UNSUSPEND -> {
                            CardPaymentReceipt(
                                outputStream,
                                transaction,
                                partnerInfo,
                                isConnected
                            )
                        }
                        // Like the top-up case, this passes cardDetail as it is, so it may be
                        // null.
                        TransactionType.WALLET_TOPUP, TransactionType.WALLET_REDEEM -> {
                            WalletReceipt(
                                outputStream,
                                transaction,
                                cardDetail,
                                partnerInfo,
                                isConnected
                            )
                        }
                        else -> BillPaymentReceipt(
                            outputStream,
                            transaction,
                            partnerInfo,
                            isConnected
                        )
                    }
                    // Print before close, so the data is written while the stream is open. A null
                    // receipt skips both, and the stream is closed directly.
                    if (baseReceipt != null) {
                        // The finally block closes the receipt even when printBody throws; the
                        // exception then reaches the handlers below and ErrorState replaces
                        // SuccessState.
                        try {
                            baseReceipt.printBody()
                        } finally {
                            baseReceipt.close()
                        }
                    } else outputStream.close()
                    emit(UiState.SuccessState)
                } else {
                    outputStream?.close()
                    emit(UiState.ErrorState)
                }
            } catch (e: IllegalArgumentException) {
                // getRemoteDevice raises IllegalArgumentException for a malformed address, and
                // failed socket connects surface as IOException; all three handlers end in the
                // same ErrorState.
                e.printStackTrace()
                emit(UiState.ErrorState)
            } catch (e: IOException) {
                e.printStackTrace()
                emit(UiState.ErrorState)
            } catch (e: Exception) {
                e.printStackTrace()
                emit(UiState.ErrorState)
            }
        }
    }

    fun getPrinterType(): PrinterType {
        return app.printerType
    }

    /**
     * Uses a freshly fetched default adapter rather than the bluetoothAdapter field. The saved
     * address is upper-cased because getRemoteDevice accepts only upper-case hex, so
     * "00:11:22:aa:bb:cc" becomes "00:11:22:AA:BB:CC".
     */
    internal fun openBluetoothStream(): OutputStream? {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(
            app.preferences.getString(
                PreferenceKey.PRINTER_ADDRESS.name,
                null
            )?.uppercase(Locale.getDefault())
        )
        if (printerNames.contains(device.name)) isConnected = true
        val socket = device.createRfcommSocketToServiceRecord(sppUuid)
        // connect() blocks until the link is made or throws IOException, which is why callers run
        // on Dispatchers.IO.
        socket?.connect()
        return socket?.outputStream
    }

    /**
     * The Socket constructor connects at once to port 9100, the raw printing port, and throws
     * IOException if the host cannot be reached.
     */
    internal fun openWifiStream(): OutputStream = Socket(
        app.preferences.getString(PreferenceKey.PRINTER_IP.name, null),
        9100
    ).getOutputStream()

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter!!.isEnabled

    /**
     * True when either key is non-blank, the same test the print methods use to pick a stream: a
     * blank address with a set IP gives true, and both blank gives false.
     */
    val hasPrinterConfigured: Boolean
        get() = !(app.preferences.getString(
            PreferenceKey.PRINTER_ADDRESS.name,
            null
        )?.uppercase(Locale.getDefault())
            .isNullOrBlank() && app.preferences.getString(PreferenceKey.PRINTER_IP.name, null).isNullOrBlank())

    /**
     * Clears both keys, so hasPrinterConfigured becomes false and both print methods emit
     * ErrorState.
     */
    fun clearPrinterSettings() {
        // androidx edit defaults to commit = false, so the removal is applied asynchronously
        // through apply().
        app.preferences.edit {
            putString(PreferenceKey.PRINTER_ADDRESS.name, null)
            putString(PreferenceKey.PRINTER_IP.name, null)
        }
    }

    /**
     * Keeps only bonded devices whose device class, converted to a string, equals "1664"; every
     * bonded device is still logged, including ones that are filtered out.
     */
    fun loadPairedDevices() {
        val mPairedDevices: MutableList<BluetoothDevice> = ArrayList()
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val pairedDevicesL = bluetoothAdapter!!.bondedDevices
        pairedDevicesL?.forEach { device ->
            println(
                "name[${device.name}] address[${device.address}] type[${device.type}] identifier[${device.bluetoothClass.deviceClass.toString()}]"
            )
            if (device.bluetoothClass.deviceClass.toString() == "1664") {
                mPairedDevices.add(device)
            }
        }
        // setValue must be called on the main thread, so this method has to be called from there.
        pairedDevices.value = mPairedDevices
    }

    /**
     * Uses the same stream selection and error handling as printTransactionDetail, but prints
     * through SettlementPrinter, which receives the partner's currency label.
     */
    fun printSettlementSummary(settlementHistory: SettlementHistoryResponse, summaries: List<SettlementSummary2>):
            LiveData<UiState> = liveData(Dispatchers.IO) {
        emit(UiState.LoadingState)
        try {
            val partnerInfo = stateHolder.current()
            val outputStream: OutputStream? = when {
                !app.preferences.getString(PreferenceKey.PRINTER_ADDRESS.name, null)
                    ?.uppercase(Locale.getDefault())
                    .isNullOrBlank() -> openBluetoothStream()
                !app.preferences.getString(PreferenceKey.PRINTER_IP.name, null).isNullOrBlank() -> openWifiStream()
                else -> null
            }
            if (partnerInfo != null && outputStream != null) {
                val settlementPrinter = SettlementPrinter(
                    appContext,
                    outputStream,
                    partnerInfo.currencyLabel, isConnected
                )
                // Closes the printer even if the report throws; the exception then leads to
                // ErrorState.
                try {
                    settlementPrinter.printSettlementReport(settlementHistory, summaries, partnerInfo)
                } finally {
                    settlementPrinter.close()
                }
                emit(UiState.SuccessState)
            } else emit(UiState.ErrorState)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            emit(UiState.ErrorState)
        } catch (e: IOException) {
            e.printStackTrace()
            emit(UiState.ErrorState)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(UiState.ErrorState)
        }
    }

    /**
     * The liveData block's receiver is the LiveDataScope, so run(this) lets the job emit states
     * itself.
     */
    fun printEgift(response: EgiftGenerateAsStoreResponse): LiveData<UiState> =
        liveData(Dispatchers.IO) { PrintEgiftJob(this@PrinterViewModel, response).run(this) }

    fun printOrderDetail(order: OrderDetailResponse): LiveData<UiState> =
        liveData(Dispatchers.IO) { PrintDeliveryOrderJob(this@PrinterViewModel, order).run(this) }

    fun printCompactFranchiseOrderTicket(order: FranchiseOrder): LiveData<UiState> =
        liveData(Dispatchers.IO) { PrintFranchiseOrderJob(this@PrinterViewModel, order).run(this) }

    /**
     * Unlike printSettlementSummary, which prints inline, this hands the same inputs to a job.
     */
    fun printSettlementDetail(settlementHistory: SettlementHistoryResponse, summaries: List<SettlementSummary2>):
            LiveData<UiState> =
        liveData(Dispatchers.IO) { PrintSettlementSummaryJob(this@PrinterViewModel, settlementHistory, summaries).run(this) }

    /**
     * Emits PrinterResponse rather than UiState, so observers receive the job's own result type.
     */
    fun setupWifiPrinter(ipAddress: String): LiveData<PrinterResponse> =
        liveData(Dispatchers.IO) { SetupWifiPrinterJob(this@PrinterViewModel, ipAddress).run(this) }
}
