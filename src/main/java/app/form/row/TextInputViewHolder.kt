/*
 * Binds a free-text form row: the title with a required asterisk, a text field inside a layout
 * that carries the read-only note or error, and the current answer. On each bind, the model key
 * decides whether only letters and spaces are allowed. The form type picks the keyboard input
 * type. A TextInputWatcher writes edits back to the model; it is removed before the stored answer
 * is set and added again afterwards.
 */
package app.form.row

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.CustomerForm
import app.form.CustomerForm.FormType as CustomerFormType
import app.ui.binding.InputFieldBinding as RowItemInputTextBinding
import id.tada.partner.R

class TextInputViewHolder(
    view: ViewGroup,
    onClick: (CustomerForm) -> Unit
) : FormRowHolder(
    RowItemInputTextBinding.inflate(LayoutInflater.from(view.context), view, false).root
) {

    private val binding: RowItemInputTextBinding = RowItemInputTextBinding.bind(itemView)

    private var textWatcher: TextInputWatcher? = null

    override fun bind(model: CustomerForm) {
        val context = binding.root.context
        with(binding.tvFieldTitle) {
            val question = model.question
            text = question.addRequiredAsterisk(model.isRequired)
        }

        with(binding.tilInputText) {
            // It is cleared on every bind so the row never keeps the read-only note or the error
            // from an earlier model.
            helperText = ""
            error = null
            isEnabled = true
            if (model.isReadOnly) {
                isEnabled = false
                helperText = String.format(
                    context.resources.getString(R.string.label_form_customer_read_only), model.question)
            }
        }

        with(binding.etInputText) {
            hint = model.placeHolder
            // Removed before setText so loading the stored answer does not fire into the previous
            // model.
            textWatcher?.let { removeTextChangedListener(it) }
            setText(model.answerDisplay)

            // Reassigned every bind, so a recycled row loses the name filter when its key is not
            // "name".
            filters = if (model.key == "name") {
                arrayOf(NameInputFilter)
            } else {
                arrayOf()
            }

            inputType = when (model.formType) {
                CustomerFormType.PHONE -> InputType.TYPE_CLASS_PHONE
                CustomerFormType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                else -> InputType.TYPE_CLASS_TEXT
            }

            textWatcher = TextInputWatcher(binding, model).also { addTextChangedListener(it) }

            // The error is set on both the layout and the field, and the watcher clears both on
            // the next edit.
            error = null
            if (model.isError) {
                val errorMessage = model.customErrorMessage
                    ?: String.format(context.resources.getString(R.string.error_fill_field), model.question)
                binding.tilInputText.error = errorMessage
                error = errorMessage
            }
        }
    }

}
