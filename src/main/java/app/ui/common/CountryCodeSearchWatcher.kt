/*
 * Copies every text change in the filter field into the dialog view model's query. A null s
 * arrives as the text "null".
 */
package app.ui.common

import android.text.Editable
import android.text.TextWatcher

class CountryCodeSearchWatcher(private val fragment: CountryCodeDialogFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.query.value = s.toString()
    }

}
