/*
 * Text watcher for the phone field that stores each edit in the model as both display and stored
 * answer. It also clears the error flag and hides the helper line that showed the error.
 */
package app.form.row

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.form.CustomerForm
import app.ui.binding.PhoneInputBinding as RowItemInputPhoneBinding

class PhoneWatcher(
    private val binding: RowItemInputPhoneBinding,
    private val model: CustomerForm
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        model.answerDisplay = s.toString()
        model.answerValue = s.toString()
        model.isError = false
        binding.helperText.visibility = View.GONE
    }

}
