/*
 * Binds a form row whose answer is picked elsewhere, such as a date or time, onto a
 * FormSelectView. The view gets a title with a required asterisk, a hint, the current answer, an
 * icon chosen by form type, and a note or error. The row never edits the model itself. A tap is
 * forwarded with the model to onClick unless the row is read-only.
 */
package app.form.row

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.CustomerForm
import app.form.CustomerForm.FormType as CustomerFormType
import app.ui.binding.SelectBinding as RowItemInputSelectBinding
import com.eldarel.partner.view.FormSelectView
import id.tada.partner.R

class SelectInputViewHolder(
    parent: ViewGroup,
    private val onClick: (CustomerForm) -> Unit
) : FormRowHolder(
    RowItemInputSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding: RowItemInputSelectBinding = RowItemInputSelectBinding.bind(itemView)

    override fun bind(model: CustomerForm) {
        with(binding.vSelect) {

            val question = model.question
            setTitle(question.addRequiredAsterisk(model.isRequired))
            // Without a placeholder the question doubles as the hint.
            setHint(model.placeHolder ?: question)
            setContent(model.answerDisplay)
            // Clears any message left from an earlier bind.
            showError(null, R.color.mine_shaft)
            setIconRes(when (model.formType) {
                CustomerFormType.DATE -> R.drawable.ic_20_calendar_grey
                CustomerFormType.TIME -> R.drawable.ic_24_time_grey
                else -> R.drawable.ic_24_chevron_right
            })

            isEnabled = true
            if (model.isReadOnly) {
                isEnabled = false
                showError(
                    String.format(context.resources.getString(R.string.label_form_customer_read_only), question),
                    R.color.mine_shaft
                )
            }

            if (model.isError) {
                setError(model.customErrorMessage ?: String.format(
                    context.resources.getString(R.string.error_fill_field), question))
            }

            onClick = object : FormSelectView.ClickListener {
                override fun onClick() {
                    // Checked again at tap time so a read-only model never reaches the callback.
                    if (model.isReadOnly) return
                    this@SelectInputViewHolder.onClick(model)
                }
            }
        }
    }
}
