/*
 * Text watcher for the free-text field that stores each edit in the model as both display and
 * stored answer. It clears the model's error flag and removes the error from both the layout and
 * the field.
 */
package app.form.row

import android.text.Editable
import android.text.TextWatcher
import app.form.CustomerForm
import app.ui.binding.InputFieldBinding as RowItemInputTextBinding

class TextInputWatcher(
    private val binding: RowItemInputTextBinding,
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
        binding.tilInputText.error = null
        binding.etInputText.error = null
    }

}
