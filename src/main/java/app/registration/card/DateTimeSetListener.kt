/*
 * Chains a date pick into a time pick and stores the combined "year-MM-dd HH:mm" text as both
 * display and value of one form entry.
 */
package app.registration.card

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import app.form.CustomerForm
import com.eldarel.partner.ui.register.RegistrationFormFragment
import java.util.Calendar

class DateTimeSetListener(
    private val fragment: RegistrationFormFragment,
    private val item: CustomerForm,
    private val hour: Int,
    private val minute: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The time dialog opens only after a date is set; hour and minute are its starting values,
        // and false asks for a 12-hour clock.
        TimePickerDialog(
            fragment.requireContext(),
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val cal = Calendar.getInstance()
                cal.set(year, month, dayOfMonth, hourOfDay, minute)
                // DatePicker months are zero-based
                val monthOfYear = month + 1
                // Each part below ten gets a leading zero: month index 2, day 5, hour 9, minute 7
                // give "-03-05 09:07".
                val calendarMonth = if (monthOfYear in 0..9) "0${monthOfYear}" else monthOfYear.toString()
                val calendarDay = if (dayOfMonth in 0..9) "0${dayOfMonth}" else dayOfMonth.toString()
                val calendarHour = if (hourOfDay in 0..9) "0${hourOfDay}" else hourOfDay.toString()
                val calendarMinute = if (minute in 0..9) "0${minute}" else minute.toString()
                val selectedDateTime = "$year-$calendarMonth-$calendarDay $calendarHour:$calendarMinute"
                fragment.vm.updateEntry(
                    item.key,
                    selectedDateTime,
                    selectedDateTime
                )
            }, hour, minute, false
        ).show()
    }

}
