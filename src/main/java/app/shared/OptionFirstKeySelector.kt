/*
 * Function object that maps a registration form option to its order field as key.
 */
package app.shared

import com.eldarel.partner.datasource.remote.models.RegistrationForm

object OptionFirstKeySelector : (RegistrationForm.Option) -> Any? {

    override fun invoke(input: RegistrationForm.Option): Any? {
        return input.order
    }
}
