/*
 * Formats a picked time as zero-padded "HH:mm" and stores it as both display and value of the
 * bound form entry.
 */
package app.registration.card

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.form.CustomerForm
import com.eldarel.partner.ui.register.RegistrationFormFragment

class TimeSetListener(
    private val fragment: RegistrationFormFragment,
    private val item: CustomerForm
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Hour 7 and minute 5 give "07:05"; values of ten or more stay as they are.
        val hourSelection = if (hourOfDay in 0..9) "0${hourOfDay}" else hourOfDay.toString()
        val minuteSelection = if (minute in 0..9) "0${minute}" else minute.toString()
        val pickedDate = "$hourSelection:$minuteSelection"
        fragment.vm.updateEntry(item.key, pickedDate, pickedDate)
    }

}
