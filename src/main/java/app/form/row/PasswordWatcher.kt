/*
 * Text watcher that copies each edit of the password field into the model as both display and
 * stored answer, and clears its error flag.
 */
package app.form.row

import android.text.Editable
import android.text.TextWatcher
import app.form.CustomerForm

class PasswordWatcher(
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
    }

}
