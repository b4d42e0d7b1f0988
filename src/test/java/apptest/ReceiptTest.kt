package apptest

import android.content.Intent
import android.view.View
import androidx.core.content.edit
import app.preferences.PreferenceKey
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** Void, print and snap a transaction from its detail screen, opened as the history list opens it. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    /** The detail screen of seed transaction [id], started with the extra that the history list puts. */
    private fun detail(id: Int, trxNo: String): DetailTransactionActivity {
        AppHarness.mainScreen()
        val intent = Intent(AppHarness.app, DetailTransactionActivity::class.java).putExtra("TRANSACTION_ID", id)
        val d = Robolectric.buildActivity(DetailTransactionActivity::class.java, intent).setup().get()
        AppHarness.idleUntil { trxNo in AppHarness.texts(d) }
        return d
    }

    /** Types [pin] into the void PIN sheet and taps OK. */
    private fun enterPin(pin: String) { AppHarness.answerPinSheet(pin) }

    @Suppress("UNCHECKED_CAST")
    private fun row(table: String, key: String, value: Any?) =
        (StandIns.api!!.db[table] as List<Map<String, Any?>>).first { it[key] == value }

    @Test
    fun voidTopUpWithTerminalPin() {
        val d = detail(1, "TRX000001")
        AppHarness.clickText(d.window.decorView, "Void transaction")
        enterPin("654321")
        AppHarness.idleUntil { d.isFinishing }
        assertEquals("Transaction voided.", ShadowToast.getTextOfLatestToast())
        // the stand-in took the top-up back off the card and marked it voided by a new void transaction
        assertEquals(150000.0, (row("cards", "no", "6032000100010001")["balance"] as Number).toDouble(), 0.0)
        val voidId = row("transactions", "trxNo", "TRX000001")["voidByTransactionId"]
        val void = row("transactions", "id", voidId)
        assertEquals("void", void["trxType"])
        // the detail screen, as the history opens it for the void, shows the void transaction
        val intent = Intent(AppHarness.app, DetailTransactionActivity::class.java).putExtra("TRANSACTION_ID", (voidId as Number).toInt())
        val v = Robolectric.buildActivity(DetailTransactionActivity::class.java, intent).setup().get()
        AppHarness.idleUntil { void["trxNo"] in AppHarness.texts(v) }
    }

    @Test
    fun wrongTerminalPinIsRefused() {
        val d = detail(1, "TRX000001")
        AppHarness.clickText(d.window.decorView, "Void transaction")
        enterPin("111111")
        // the server's message, in the screen's message dialog
        AppHarness.idleUntil { "Invalid terminal PIN" in dialogTexts() }
        assertTrue(!d.isFinishing)
        assertNull(row("transactions", "trxNo", "TRX000001")["voidByTransactionId"])
        assertEquals(250000.0, (row("cards", "no", "6032000100010001")["balance"] as Number).toDouble(), 0.0)
    }

    @Test
    fun printRedemptionToWifiPrinter() {
        val d = detail(2, "TRX000002")
        // as the Wi-Fi printer setup saves it
        AppHarness.app.preferences.edit { putString(PreferenceKey.PRINTER_IP.name, AppHarness.host) }
        AppHarness.clickText(d.window.decorView, "Print")
        AppHarness.idleUntil { "TRX000002" in StandIns.printer!!.text() && "Receipt printed" in dialogTexts() }
        // the redemption receipt: masked card number, amount and bill of the seed transaction
        val text = StandIns.printer!!.text()
        for (part in listOf("REDEEM", "**** **** **** 0001", "Rp 35.000", "B-1002")) assertTrue(part, part in text)
    }

    @Test
    fun printTopUpFromHistory() {
        // a top-up's detail screen loads no card detail: its receipt prints from the transaction
        val d = detail(1, "TRX000001")
        AppHarness.app.preferences.edit { putString(PreferenceKey.PRINTER_IP.name, AppHarness.host) }
        AppHarness.clickText(d.window.decorView, "Print")
        AppHarness.idleUntil { "TRX000001" in StandIns.printer!!.text() && "Receipt printed" in dialogTexts() }
        val text = StandIns.printer!!.text()
        for (part in listOf("TOP UP", "**** **** **** 0001", "Rp 100.000", "B-1001")) assertTrue(part, part in text)
    }

    @Test
    fun snapBillPhotoUploadsToS3AndTransaction() {
        // the device: a camera app, the camera permission granted, and what WorkManager runs on
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" } }
        shadowOf(AppHarness.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA)
        AppHarness.deviceWorkManager()

        val d = detail(1, "TRX000001")
        d.findViewById<View>(R.id.buttonPhoto).performClick()
        val capture = shadowOf(d).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // the camera writes its photo at EXTRA_OUTPUT and answers OK
        val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        AppHarness.app.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(d).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        AppHarness.idleUntil { row("transactions", "trxNo", "TRX000001")["metaData"].let { it is Map<*, *> && it["snapReceiptUrl"] != null } }
        // the photo, re-encoded as JPEG by the screen, is in the bucket under bill-images/, and the transaction holds its URL
        val key = StandIns.s3!!.objects.keys.single { "/bill-images/bill-" in "/$it" }
        val url = (row("transactions", "trxNo", "TRX000001")["metaData"] as Map<*, *>)["snapReceiptUrl"] as String
        assertEquals("https://s3-ap-southeast-1.amazonaws.com/$key", url)
        val jpeg = StandIns.s3!!.objects[key]!!.bytes
        assertTrue(jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())
        // the screen's success panel, once WorkManager reports the work done
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == AppHarness.app.getString(R.string.message_upload_receipt_success) }
    }

    /** The texts of the dialogs now shown (the screens' message dialogs). */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHarness.texts(it.window!!.decorView) }.orEmpty()
}
