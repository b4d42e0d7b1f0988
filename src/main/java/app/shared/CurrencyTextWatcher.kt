/*
 * Reformats an EditText's number as the user types, using grouping separators. It shows either a
 * whole amount or, in percent mode, the digits divided by 100 with two decimals. afterTextChanged
 * detaches itself before setText so its own change does not call it again, then reattaches.
 */
package app.shared

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.eldarel.partner.TadaPartnerApp
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException

internal class CurrencyTextWatcher(private val et: EditText,
                                   private var percentMode: Boolean,
                                   symbols: DecimalFormatSymbols) : TextWatcher, KoinComponent {

    private var percentFormat = DecimalFormat("#,##0.00")
    private var amountFormat = DecimalFormat("#,###")

    companion object {
        fun parseAmount(value: String, divideBy100: Boolean): Double {
            return if (value.isNotBlank()) {
                try {
                    // Stripping ".,;:" removes grouping and decimal separators alike, so
                    // "1.234,50" reads as 123450, and divideBy100 gives 1234.5; unparseable input
                    // returns 0.0.
                    var result = value.filterNot { ".,;:".contains(it) }.toDouble()
                    if (divideBy100) {
                        result /= 100.0
                    }
                    result
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0.0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
            } else {
                0.0
            }
        }
    }

    private val application: TadaPartnerApp by inject()

    init {
        percentFormat.decimalFormatSymbols = symbols
        amountFormat.decimalFormatSymbols = symbols
        percentFormat.isDecimalSeparatorAlwaysShown = true
    }

    override fun afterTextChanged(editable: Editable?) {
        et.removeTextChangedListener(this)

        try {
            val len1 = et.text.length
            val cleanString = editable.toString().filterNot { ".,;:".contains(it) }

            // Empty or non-numeric text throws NumberFormatException, which is caught below, and
            // the text is left unchanged.
            val parsed = cleanString.toDouble()
            val cursorPos = et.selectionStart

            if (percentMode) {
                et.setText(percentFormat.format(parsed / 100))
            } else {
                et.setText(amountFormat.format(parsed))
            }

            val len2 = et.text.length
            // Moves the cursor by the change in length, so "1234" becoming "1,234" moves a cursor
            // at 4 to 5.
            val newCursorPos = (len2 - len1) + cursorPos

            System.out.println(newCursorPos)

            if (newCursorPos > 0 && newCursorPos <= et.text.length) {
                et.setSelection(newCursorPos)
            } else if (newCursorPos <= 0) {
                et.setSelection(0)
            } else {
                et.setSelection(et.text.length - 1)
            }
        } catch (ignored: NumberFormatException) {
        } catch (ignored: ParseException) {
        }

        et.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* pass */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* pass */
    }

}
