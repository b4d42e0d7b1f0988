/*
 * Binds a date question to a three-field day/month/year input, keeping the model's answer, error
 * flag and the fields in step. bind sets the labelled title, then builds a callback that updates
 * the model and error text when the watcher reports changes. It swaps the previous
 * BirthdayTextWatcher for a new one wired to that callback, restores any saved date into the
 * fields, and finally applies read-only or editable state. The watcher must be attached before the
 * saved date is written, so restored text flows through the same callback as typed text.
 */
package app.form.row

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.view.BirthdayInputTextView
import app.form.CustomerForm
import app.order.view.BirthdayTextWatcher
import app.res.ids.ViewIds
import app.ui.binding.BirthdayInputBinding
import id.tada.partner.R

class DateRowHolder(parent: ViewGroup, onClick: (CustomerForm) -> Unit) : FormRowHolder(
    BirthdayInputBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_input_date, parent, false)
    ).rootView
) {

    private val binding = BirthdayInputBinding.bind(itemView)

    override fun bind(model: CustomerForm) {
        val context = binding.rootView.context
        binding.birthdayView.run {
            setLabel(try {
                val spannableString = SpannableStringBuilder()
                spannableString.append(model.question)
                if (model.isRequired)
                {
                    val startWithRequired = spannableString.length
                    val colorRed = Color.RED
                    spannableString.append(" *")
                    spannableString.setSpan(
                        ForegroundColorSpan(colorRed), startWithRequired, spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                SpannedString(spannableString)
            } catch (e: Exception) {
                e.printStackTrace()
                val spannableString = SpannableStringBuilder()
                spannableString.append(model.question)
                SpannedString(spannableString)
            })

            val callback = object : BirthdayInputTextView.BirthdayInputListener {
                // A complete, valid date clears both the model flag and the visible error.
                override fun onDateSelected(day: Int, month: Int, year: Int) {
                    model.isError = false
                    setError(null)
                }

                // Finished input that is not a valid date marks the row as failing with the
                // invalid-date message.
                override fun onInputCompleted() {
                    model.isError = true
                    setError(context.resources.getString(R.string.error_invalid_date))
                }

                // Display and stored forms use opposite orders: "05", "03", "1990" give display
                // "05-03-1990" and value "1990-03-05".
                override fun onDateTextChanged(dd: String, mm: String, yyyy: String) {
                    model.answerDisplay = "$dd-$mm-$yyyy"
                    model.answerValue = "$yyyy-$mm-$dd"
                }

                // Emptying the fields flags the row and shows the generic fill-field message for
                // this question.
                override fun onInputCleared() {
                    model.isError = true
                    setError(String.format(
                        context.resources.getString(R.string.error_fill_field),
                        model.question))
                }
            }

            // The old watcher is detached from all three fields first; otherwise it would keep
            // calling a callback that writes into the previously bound model.
            birthdayModel?.run {
                findViewById<TextInputEditText>(ViewIds.etDay).removeTextChangedListener(this)
                findViewById<TextInputEditText>(ViewIds.etMonth).removeTextChangedListener(this)
                findViewById<TextInputEditText>(ViewIds.etYear).removeTextChangedListener(this)
            }

            val etDay = findViewById<TextInputEditText>(ViewIds.etDay)
            val etMonth = findViewById<TextInputEditText>(ViewIds.etMonth)
            val etYear = findViewById<TextInputEditText>(ViewIds.etYear)
            // One watcher instance listens to all three fields, and birthdayModel keeps it so the
            // next bind can remove it.
            birthdayModel = BirthdayTextWatcher(etDay, etMonth, etYear, callback).also {
                etDay.addTextChangedListener(it)
                etMonth.addTextChangedListener(it)
                etYear.addTextChangedListener(it)
            }

            // Restore only runs when the display string has exactly three dash-separated parts.
            // Each part is checked separately, so an invalid month still lets the day and year be
            // restored.
            if (model.answerDisplay.split("-").size == 3) {
                val dd = model.answerDisplay.split("-")[0].toIntOrNull()
                val mm = model.answerDisplay.split("-")[1].toIntOrNull()
                val yyyy = model.answerDisplay.split("-")[2].toIntOrNull()

                if (dd != null && dd in 1..31) {
                    // Single-digit values are zero-padded, so 5 becomes "05", and 12 stays "12".
                    findViewById<TextInputEditText>(ViewIds.etDay).setText(if (dd > 9) "$dd" else "0$dd")
                }

                if (mm != null && mm in 1..12) {
                    findViewById<TextInputEditText>(ViewIds.etMonth).setText(if (mm > 9) "$mm" else "0$mm")
                }

                // The year range excludes currentYear itself, so only years before it are
                // restored.
                if (yyyy != null && yyyy in 1 until currentYear) {
                    findViewById<TextInputEditText>(ViewIds.etYear).setText("$yyyy")
                }

                // Focus is dropped after restoring so that no field looks active when the row is
                // first shown.
                findViewById<TextInputEditText>(ViewIds.etDay).clearFocus()
                findViewById<TextInputEditText>(ViewIds.etMonth).clearFocus()
                findViewById<TextInputEditText>(ViewIds.etYear).clearFocus()
            }

            // Enabled state is set on both branches so a row always reflects its own model's
            // read-only flag. Read-only rows show an informational note instead of an error.
            if (model.isReadOnly) {
                findViewById<TextInputLayout>(ViewIds.tlDay).isEnabled = false
                findViewById<TextInputLayout>(ViewIds.tlMonth).isEnabled = false
                findViewById<TextInputLayout>(ViewIds.tlYear).isEnabled = false

                findViewById<TextInputEditText>(ViewIds.etDay).clearFocus()
                findViewById<TextInputEditText>(ViewIds.etMonth).clearFocus()
                findViewById<TextInputEditText>(ViewIds.etYear).clearFocus()

                setInfo(String.format(
                    context.resources.getString(R.string.label_form_customer_read_only),
                    model.question
                ), R.color.mine_shaft)
            } else {
                findViewById<TextInputLayout>(ViewIds.tlDay).isEnabled = true
                findViewById<TextInputLayout>(ViewIds.tlMonth).isEnabled = true
                findViewById<TextInputLayout>(ViewIds.tlYear).isEnabled = true

                // Passing null clears any error shown by an earlier bind when the model is no
                // longer flagged.
                setError(if (model.isError) {
                    model.customErrorMessage ?: String.format(
                        context.resources.getString(R.string.error_fill_field),
                        model.question)
                } else null)
            }
        }
    }
}
