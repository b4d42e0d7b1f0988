/*
 * Stores a picked date string as both the shown and stored answer of the bound form entry.
 */
package app.registration.card

import app.form.CustomerForm
import com.eldarel.partner.ui.register.RegistrationFormFragment

class PickerResultCallback(
    private val owner: RegistrationFormFragment,
    private val item: CustomerForm
) : (String) -> Unit {
    override fun invoke(pickedDate: String) {
        owner.vm.updateEntry(item.key, pickedDate, pickedDate)
    }

}
