package apptest

import android.Manifest
import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.form.CustomerForm
import app.form.row.FormAdapter
import app.form.row.FormRowHolder
import apptest.ActivationTest.Companion.card
import apptest.ActivationTest.Companion.dialogShowing
import apptest.ActivationTest.Companion.enterCashierPin
import apptest.ActivationTest.Companion.openActivation
import apptest.AppHarness.framesUntil
import apptest.AppHarness.idleUntil
import apptest.AppHarness.texts
import com.eldarel.partner.view.FileInputView
import com.eldarel.partner.view.FormSelectView
import com.google.android.material.textfield.TextInputLayout
import id.tada.partner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Registering the customer of a card, reached from the activation of a card whose program wants customer data. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Before fun servers() { AppHarness.startServers() }
    @After fun stop() { AppHarness.stop() }

    private val newCard = "6032000400040004"

    /** Activates [card] and takes the offered registration; returns the activation and the form screens. */
    private fun registrationForm(card: String = newCard, program: String = "Kopi Kita Gift Card", inputs: Int = 2): Pair<Activity, Activity> {
        val activation = openActivation(card, program)
        activation.findViewById<View>(R.id.buttonActivation).performClick()
        enterCashierPin(activation, "123456")
        idleUntil { dialogShowing(activation.getString(R.string.dialog_message_registration)) != null }
        AppHarness.clickText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Register now")
        val form = AppHarness.next(activation)
        idleUntil { fields(form).size == inputs }
        return activation to form
    }

    /** Makes the first program ask for the customer data [keys] too, as its rules on the server say. */
    @Suppress("UNCHECKED_CAST")
    private fun requireData(vararg keys: String) = synchronized(StandIns.api!!.db) {
        ((StandIns.api!!.db["programs"] as List<Map<String, Any?>>)[0]["customerDataRules"] as MutableList<Any?>)
            .addAll(keys.map { mapOf("key" to it, "value" to true) })
    }

    private fun <T : View> views(root: View, cls: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) { if (cls.isInstance(v)) out += cls.cast(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root)
        return out
    }

    /** The form's input fields, in the order of the program's customer data rules (phone, name). */
    private fun fields(form: Activity): List<EditText> {
        val list = form.findViewById<RecyclerView?>(R.id.rvCustomerForm) ?: return emptyList()
        val out = ArrayList<EditText>()
        fun walk(v: View) { if (v is EditText) out += v else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(list)
        return out
    }

    @Test
    fun customerIsRegisteredAndActivationSucceeds() {
        val (activation, form) = registrationForm()
        val (phone, name) = fields(form)
        phone.setText("81234500004")
        name.setText("Dewi Anggraini")
        form.findViewById<View>(R.id.btSubmit).performClick()
        idleUntil { form.isFinishing }

        val customer = card(newCard)["customer"] as Map<*, *>
        assertEquals("Dewi Anggraini", customer["name"])
        assertEquals("+6281234500004", customer["phone"])
        // back on the activation screen, the success screen follows
        shadowOf(activation).receiveResult(form.intent, shadowOf(form).resultCode, null)
        idleUntil { activation.findViewById<TextView?>(R.id.textViewTransactionId)?.text?.isNotBlank() == true }
    }

    /** The member card's program has a form template: text, phone, select, radio, checkbox and long text. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun templateFormIsRegistered() {
        val (_, form) = registrationForm("6032000700070007", "Kopi Kita Member Card", inputs = 3)
        // the select opens its options; the cashier picks one
        val select = views(form.findViewById(R.id.rvCustomerForm), FormSelectView::class.java).single()
        views(select, View::class.java).first { it.hasOnClickListeners() }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Americano" in texts(ShadowDialog.getLatestDialog()!!.window!!.decorView) }
        AppHarness.clickText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Americano")
        idleUntil { "Americano" in texts(form) && fields(form).size == 3 }
        val (name, phone) = fields(form)
        name.setText("Dewi Anggraini")
        phone.setText("81234500007")
        AppHarness.clickText(form.window.decorView, "Female")
        AppHarness.clickText(form.window.decorView, "Weekdays")
        AppHarness.clickText(form.window.decorView, "Weekends")
        form.findViewById<View>(R.id.btSubmit).performClick()
        idleUntil { form.isFinishing }

        val customer = card("6032000700070007")["customer"] as Map<*, *>
        assertEquals("Dewi Anggraini", customer["name"])
        assertEquals("+6281234500007", customer["phone"])
        assertEquals("female", customer["sex"])
        val extra = customer["extra"] as Map<*, *>
        assertEquals("americano", extra["favouriteDrink"])
        assertEquals("weekday;weekend", extra["visitDays"])
        assertEquals("", extra["notes"])
    }

    /** A birthday year pasted with more digits than a number holds is cut back below this year, as a typed one is. */
    @Test
    fun overlongBirthdayYearIsCut() {
        requireData("birthday")
        val (_, form) = registrationForm(inputs = 5)
        val year = form.findViewById<EditText>(R.id.etYear)
        year.setText("12345678901")
        assertEquals("1234", year.text.toString())
    }

    /** The city list loads the country's cities; the tapped one becomes the form's answer. */
    @Test
    fun cityIsPickedFromList() {
        requireData("city")
        val form = registrationForm().second
        idleUntil { views(form.findViewById(R.id.rvCustomerForm), FormSelectView::class.java).size == 1 }
        val city = views(form.findViewById(R.id.rvCustomerForm), FormSelectView::class.java).single()
        views(city, View::class.java).first { it.hasOnClickListeners() }.performClick()
        // the list and the form's row are laid out in frames, so the looper's clock runs on
        framesUntil { ShadowDialog.getLatestDialog()?.let { AppHarness.clickText(it.window!!.decorView, "Depok") } == true }
        framesUntil { "Depok" in texts(form) }
    }

    /** The terminal turned while the form's option list, city list, file source sheet or leave confirmation is open: the form comes back without it. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun pickersCloseWhenFormIsRecreated() {
        requireData("race", "city", "idUpload")
        shadowOf(AppHarness.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        var form = registrationForm().second
        for (picker in 0..3) {
            fun selects() = views(form.findViewById(R.id.rvCustomerForm), FormSelectView::class.java)
            idleUntil { selects().size == 2 }
            when (picker) {
                0, 1 -> views(selects()[picker], View::class.java).first { it.hasOnClickListeners() }.performClick()
                2 -> views(form.findViewById(R.id.rvCustomerForm), FileInputView::class.java).single().performClick()
                else -> form.onBackPressed()
            }
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            form = AppHarness.recreate(form)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        }
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val (_, form) = registrationForm()
        fields(form)[0].setText("81234500004")
        form.findViewById<View>(R.id.btSubmit).performClick()
        idleUntil { form.getString(R.string.error_fill_field, form.getString(R.string.form_question_name)) in texts(form) }
        assertFalse(form.isFinishing)
        assertNull((card(newCard)["customer"] as Map<*, *>?)?.get("name"))
    }

    /** The email field is a text field, so the keyboard offers letters and the email keys. */
    @Test
    fun emailFieldTakesText() {
        requireData("email")
        val (_, form) = registrationForm(inputs = 3)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, fields(form)[2].inputType)
    }

    /**
     * A row's holder, bound again to another row as a recycling list does, keeps nothing of the row it showed before.
     * The form's adapter keeps its holders out of the pool, so the test binds them itself.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun reboundRowKeepsNothingOfTheEarlierRow() {
        requireData("email", "notes", "hobby")
        val (_, form) = registrationForm(inputs = 5)
        val (phone, _, email, _, hobby) = fields(form)
        phone.setText("81234500004")
        email.setText("dewi@example.com")
        hobby.setText("Coffee")
        // name and notes are left empty and show their errors
        form.findViewById<View>(R.id.btSubmit).performClick()
        idleUntil { form.getString(R.string.error_fill_field, form.getString(R.string.form_question_name)) in texts(form) }
        val list = form.findViewById<RecyclerView>(R.id.rvCustomerForm)
        val rows = (list.adapter as FormAdapter).items
        fun rebind(position: Int, vararg to: CustomerForm): View =
            list.findViewHolderForAdapterPosition(position)!!.also { holder -> to.forEach { (holder as FormRowHolder).bind(it) } }.itemView

        // the name row's holder shows the filled email row
        val emailRow = rebind(1, rows[2])
        assertNull(emailRow.findViewById<TextInputLayout>(R.id.tilInputText).error)
        assertNull(emailRow.findViewById<EditText>(R.id.etInputText).error)
        // the notes row's holder shows a read-only copy of the hobby row, then the filled hobby row
        val hobbyRow = rebind(3, rows[4].copy(isReadOnly = true), rows[4])
        assertNull(hobbyRow.findViewById<TextInputLayout>(R.id.tilInputText).error)
        assertNull(hobbyRow.findViewById<TextInputLayout>(R.id.tilInputText).helperText)
        // the phone row's holder shows a read-only copy of the phone row, then the editable one
        val phoneRow = rebind(0, rows[0].copy(isReadOnly = true), rows[0])
        assertEquals(View.VISIBLE, phoneRow.findViewById<View>(R.id.tvCountryCode).visibility)
        assertEquals(View.GONE, phoneRow.findViewById<View>(R.id.helperText).visibility)
    }
}
