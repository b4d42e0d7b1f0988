/*
 * Puts each non-null list from the view model into the dialog's CountryCodeAdapter and redraws it.
 * The list is cast unchecked to List<CountryCode>, and requireView throws if the dialog has no
 * view.
 */
package app.ui.common

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.local.entities.CountryCode

class CountryCodeListObserver<T>(private val fragment: CountryCodeDialogFragment) : Observer<T> {
    override fun onChanged(list: T?) {
        if (list != null) {
            (fragment.requireView().findViewById<RecyclerView>(ViewIds.rvCountryCode).adapter as CountryCodeAdapter).let {
                it.countries = list as List<CountryCode>
                it.notifyDataSetChanged()
            }
        }
    }
}
