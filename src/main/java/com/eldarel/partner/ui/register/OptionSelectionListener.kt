package com.eldarel.partner.ui.register

import app.form.CustomerForm

/**
 * Takes the value picked in OptionSelectFragment for a select entry: the option's label is shown
 * and its value stored (the value itself is shown when no option of the entry has it).
 */
class OptionSelectionListener(
    private val fragment: RegistrationFormFragment,
    private val item: CustomerForm
) : (String) -> Unit {
    override fun invoke(value: String) {
        val label = item.options?.firstOrNull { it.value == value }?.label ?: value
        fragment.vm.updateEntry(item.key, label, value)
    }
}
