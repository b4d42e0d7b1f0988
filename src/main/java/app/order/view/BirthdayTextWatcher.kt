/*
 * Reads the day, month and year fields whenever any edit finishes and reports them to an optional
 * listener. The raw texts always go out first. When the fields hold two, two and four characters,
 * they are checked as a strict dd-MM-yyyy date. A valid date is passed on as numbers, a rejected
 * one ends input without a date, and any other mix of lengths counts as cleared.
 */
package app.order.view

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.eldarel.partner.view.BirthdayInputTextView
import java.text.SimpleDateFormat

/**
 * Birthday TextWatcher
 *
 * EditText etDay
 * EditText etMonth
 * EditText etYear
 * BirthdayInputListener? listener
 */
class BirthdayTextWatcher(
    private val etDay: EditText,
    private val etMonth: EditText,
    private val etYear: EditText,
    private val listener: BirthdayInputTextView.BirthdayInputListener?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    @SuppressLint("SimpleDateFormat")
    override fun afterTextChanged(editable: Editable) {
        // All three fields are read rather than the edited text, so one instance can watch each of
        // them.
        val dateValue = etDay.text.toString()
        val monthValue = etMonth.text.toString()
        val yearValue = etYear.text.toString()

        listener?.onDateTextChanged(dateValue, monthValue, yearValue)

        when {
            // Only lengths are checked here, so "ab" reaches the parse below and fails there.
            dateValue.length == 2 && monthValue.length == 2 && yearValue.length == 4 ->
                try {
                    val format = SimpleDateFormat("dd-MM-yyyy")
                    // Without leniency 31-02-2020 throws instead of rolling over into March.
                    format.isLenient = false
                    // The parsed Date is discarded, because parsing only validates.
                    format.parse("$dateValue-$monthValue-$yearValue")

                    val day = Integer.parseInt(dateValue)
                    val month: Int = Integer.parseInt(monthValue)
                    val year = Integer.parseInt(yearValue)

                    listener?.onDateSelected(day, month, year)
                } catch (exception: Exception) {
                    exception.printStackTrace()

                    listener?.onInputCompleted()
                }
            else -> listener?.onInputCleared()
        }
    }
}
