/*
 * Writes the picked city's name into the bound form entry, using it as both display text and
 * value; a city without a name changes nothing.
 */
package app.registration.card

import app.form.CustomerForm
import app.ui.balance.CityPickDialog
import com.eldarel.partner.models.City
import com.eldarel.partner.ui.register.RegistrationFormFragment

class CitySelectionListener(
    private val fragment: RegistrationFormFragment,
    private val item: CustomerForm
) : CityPickDialog.CityPickListener {
    override fun onCitySelected(city: City) {
        city.name?.let {
            fragment.vm.updateEntry(item.key, it, it)
        }
    }

}
