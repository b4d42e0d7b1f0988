/*
 * Lets the user edit one day's opening and closing time in a bottom sheet with two time pickers.
 * onCreateView inflates the layout, and onViewCreated fills the pickers from hours by splitting
 * its "HH:mm" strings, falling back to 07:00, then wires Save and Cancel. onStart posts the shared
 * ExpandSheetRunnable to the view so the sheet opens fully once it is laid out. Save goes through
 * only when start is strictly before end; it then builds a new OperationHours with zero-padded
 * times and the same day number, dismisses, and passes the result to onSave.
 */
package app.order.hours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import android.widget.TextView
import app.res.ids.ViewIds
import app.util.showMessage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.partner.datasource.remote.OperationHours
import id.tada.partner.R

class OperationHourSheet(val onSave: ((hours: OperationHours) -> Unit)? = null) : BottomSheetDialogFragment() {

    /**
     * Must be assigned before the sheet is shown, because onViewCreated reads it; when it is unset,
     * as after the system recreates the sheet, the sheet closes itself.
     */
    lateinit var hours: OperationHours

    // Falls back to the given value when the text is not a number
    fun parseIntOrDefault(value: String, defaultValue: Int): Int {
        // toInt accepts leading zeros, so "08" gives 8, while an empty or non-numeric piece such
        // as "" throws and the default is returned instead.
        return try {
            value.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_operation_hour, container, false).apply {
            // Both pickers are put in 24-hour mode, so the hours they show match the 24-hour
            // strings read and written below.
            findViewById<TimePicker>(ViewIds.tpEnd).setIs24HourView(true)
            findViewById<TimePicker>(ViewIds.tpStart).setIs24HourView(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // One runnable per sheet, so each start hands the behavior the same callback again.
    private val expandSheet = ExpandSheetRunnable(this)

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Posting waits until the view is attached, because the runnable reads the view's
            // parent, which is the sheet container.
            view?.post(expandSheet)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::hours.isInitialized) {
            dismiss()
            return
        }

        // With no day number the label keeps whatever text the layout gives it.
        hours.dayNumber?.let {
            requireView().findViewById<TextView>(ViewIds.tvDay).text = dayName(it)
        }

        // Example: a null start becomes "07:00", giving hour 7 and minute 0; "9" has no colon, so
        // it gives hour 9 and minute 0 through getOrElse; "" gives the default hour 7.
        val startTime = hours.start ?: "07:00"
        val startData = startTime.split(":")
        val startHour = parseIntOrDefault(startData[0], 7)
        val startMinute = parseIntOrDefault(startData.getOrElse(1) { "" }, 0)

        val endTime = hours.end ?: "07:00"
        val endData = endTime.split(":")
        val endHour = parseIntOrDefault(endData[0], 7)
        val endMinute = parseIntOrDefault(endData.getOrElse(1) { "" }, 0)

        requireView().findViewById<TimePicker>(ViewIds.tpStart).apply {
            this.hour = startHour
            this.minute = startMinute
        }

        requireView().findViewById<TimePicker>(ViewIds.tpEnd).apply {
            this.hour = endHour
            this.minute = endMinute
        }

        requireView().findViewById<AppCompatButton>(ViewIds.bSave).setOnClickListener {
            if (isStartBeforeEnd()) {
                val startTime = requireView().findViewById<TimePicker>(ViewIds.tpStart)
                // The Int 0 is interpolated as "0", so hour 7 and minute 5 become "07:05", while
                // 14 and 30 become "14:30".
                val startValue = "${if (startTime.hour < 10) 0 else ""}${startTime.hour}:" +
                        "${if (startTime.minute < 10) 0 else ""}${startTime.minute}"

                val endTime = requireView().findViewById<TimePicker>(ViewIds.tpEnd)
                val endValue = "${if (endTime.hour < 10) 0 else ""}${endTime.hour}:" +
                        "${if (endTime.minute < 10) 0 else ""}${endTime.minute}"

                // The day number is carried over from the input, so the caller can tell which day
                // was edited.
                val response = OperationHours(
                    end = endValue, start = startValue, dayNumber = hours.dayNumber
                )
                // The sheet closes first, and the callback runs after; when onSave is null, the
                // new hours go nowhere.
                dismiss()
                onSave?.invoke(response)
            } else {
                showMessage(getString(R.string.message_operation_end_hour_must_bigger))
            }
        }
        requireView().findViewById<AppCompatButton>(ViewIds.bCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Hours are compared first, and minutes only when the hours tie: 08:15 to 17:00 passes, 09:30
     * to 09:30 fails, and 22:00 to 02:00 fails, so a range past midnight is refused.
     */
    private fun isStartBeforeEnd(): Boolean {
        val startHour = requireView().findViewById<TimePicker>(ViewIds.tpStart).hour
        val endHour = requireView().findViewById<TimePicker>(ViewIds.tpEnd).hour
        return if (startHour > endHour) false else if (startHour == endHour) {
            requireView().findViewById<TimePicker>(ViewIds.tpStart).minute < requireView().findViewById<TimePicker>(ViewIds.tpEnd).minute
        } else true
    }

}
