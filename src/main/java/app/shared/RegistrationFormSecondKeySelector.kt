/*
 * Function object that maps a registration form to its index field as its key.
 */
package app.shared

import com.eldarel.partner.datasource.remote.models.RegistrationForm

object RegistrationFormSecondKeySelector : (RegistrationForm) -> Any? {

    override fun invoke(input: RegistrationForm): Any? {
        return input.index
    }
}
