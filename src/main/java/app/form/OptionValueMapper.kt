/*
 * Function object that turns an Option into its value, never its label.
 */
package app.form

object OptionValueMapper  : (CustomerForm.Option) -> String{
    override fun invoke(option: CustomerForm.Option): String {
        return option.value
    }

}
