/*
 * Function object that maps a registration form option to its value field as key.
 */
package app.shared

import com.eldarel.partner.datasource.remote.models.RegistrationForm

object OptionThirdKeySelector : (RegistrationForm.Option) -> Any? {

    override fun invoke(input: RegistrationForm.Option): Any? {
        return input.value
    }
}
