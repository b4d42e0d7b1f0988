/*
 * Function object that maps a registration form to its order field as key.
 */
package app.shared

import com.eldarel.partner.datasource.remote.models.RegistrationForm

object RegistrationFormFirstKeySelector : (RegistrationForm) -> Any? {

    override fun invoke(input: RegistrationForm): Any? {
        return input.order
    }
}
