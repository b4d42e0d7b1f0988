/*
 * Mirrors every edit of a text field into the form model, writing the full text to both answer
 * fields and clearing both the model's error flag and the field's error.
 */
package app.form.row

import android.text.Editable
import android.text.TextWatcher
import app.form.CustomerForm
import com.google.android.material.textfield.TextInputEditText

internal class TextChangeWatcher(private val editText: TextInputEditText, private val model: CustomerForm) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    // NOP
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // NOP
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    model.answerDisplay = s.toString()
    model.answerValue = s.toString()
    // reset any exist error
    model.isError = false
    editText.error = null
  }
}
