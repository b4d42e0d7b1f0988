/*
 * Renders a free-text question: bind fills the field from the stored answer, swaps in a fresh
 * TextChangeWatcher for this model, and sets the helper, hint, enabled state and error from the
 * model's flags.
 */
package app.form.row

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.CustomerForm
import app.ui.binding.SecondInputFieldBinding as RowItemInputTextLongBinding
import id.tada.partner.R

class TextInputViewHolder2(group: ViewGroup, onClick: (form: CustomerForm) -> Unit = DefaultClickHandler) : FormRowHolder(LayoutInflater.from(group.context).inflate(R.layout.row_item_input_text_long, group, false)) {

  val binding = RowItemInputTextLongBinding.bind(itemView)

  private var textWatcher: TextChangeWatcher? = null

  override fun bind(model: CustomerForm) {
    val context = binding.root.context
    binding.tvFieldTitle.text = model.question.addRequiredAsterisk(model.isRequired)
    binding.etInputText.apply {
      // The old watcher comes off before setText, or the new text would be written into the
      // previous model; the new one goes on after, so loading the text does not clear isError.
      textWatcher?.let { removeTextChangedListener(it) }
      setText(model.answerDisplay)
      textWatcher = TextChangeWatcher(this, model).also { addTextChangedListener(it) }
    }
    binding.tilInputText.apply {
      helperText = null
      error = null
      if (model.isReadOnly) {
        helperText = String.format(context.resources.getString(R.string.label_form_customer_read_only), model.question)
        isEnabled = false
      } else {
        hint = model.placeHolder ?: context.getString(R.string.hint_register_fill_answer)
        isEnabled = true
      }
      if (model.isError) {
        error = model.customErrorMessage ?: String.format(context.resources.getString(R.string.error_fill_field), model.question)
      }
    }
  }
}
