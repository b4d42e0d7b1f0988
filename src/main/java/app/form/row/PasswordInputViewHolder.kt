/*
 * Binds one password form row to a CustomerForm. It shows the question with a required asterisk,
 * the current answer, and either a read-only note or an error in a single info label. Typing flows
 * back to the model through a PasswordWatcher. The watcher is detached before the stored answer is
 * written into the field and attached again at the end, so each bind leaves one watcher on the
 * field.
 */
package app.form.row

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.form.CustomerForm
import app.ui.binding.PasswordInputBinding as RowItemInputPasswordBinding
import id.tada.partner.R

class PasswordInputViewHolder(
    parent: ViewGroup
) : FormRowHolder(
    RowItemInputPasswordBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding: RowItemInputPasswordBinding = RowItemInputPasswordBinding.bind(itemView)

    /**
     * Watcher attached by the latest bind, kept so the next bind can remove it.
     */
    private var passwordWatcher: PasswordWatcher? = null

    override fun bind(model: CustomerForm) {
        val context = binding.root.context
        with(binding.tvQuestion) {
            val question = model.question
            text = question.addRequiredAsterisk(model.isRequired)
        }

        with(binding.lbInfo) {
            // Hidden first so a recycled row drops the note or error of an earlier model.
            visibility = View.GONE

            if (model.isReadOnly) {
                binding.tilPassword.isEnabled = false
                text = String.format(
                    context.resources.getString(R.string.label_form_customer_read_only), model.question)
                setTextColor(ContextCompat.getColor(context, R.color.regent_gray))
                visibility = View.VISIBLE
            } else {
                binding.tilPassword.isEnabled = true
            }
        }

        model.placeHolder?.let { binding.edPassword.hint = it }
        // Removed before setText so loading the stored answer does not fire the old watcher into
        // the previous model and clear its error flag.
        passwordWatcher?.let { binding.edPassword.removeTextChangedListener(it) }
        passwordWatcher = null
        binding.edPassword.setText(model.answerDisplay)

        if (model.isError) {
            val errorMessage = model.customErrorMessage
                ?: String.format(context.resources.getString(R.string.error_fill_field), model.question)

            with(binding.lbInfo) {
                text = errorMessage
                setTextColor(ContextCompat.getColor(context, R.color.shiraz))
                visibility = View.VISIBLE
            }
        }

        passwordWatcher = PasswordWatcher(model).also { binding.edPassword.addTextChangedListener(it) }
    }
}
