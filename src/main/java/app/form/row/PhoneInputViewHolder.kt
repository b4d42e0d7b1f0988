/*
 * Binds a phone-number form row: the title, a tappable "+" dial-code prefix, the number field and
 * one helper line. The helper line shows either an error or a read-only note. The hint and both
 * messages come from getHintForKey with the model's key, not from the question. Edits reach the
 * model through a PhoneWatcher, which is removed before the stored answer is set and added again
 * last. A tap on the prefix hands the model to onClick.
 */
package app.form.row

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.form.CustomerForm
import app.ui.binding.PhoneInputBinding as RowItemInputPhoneBinding
import id.tada.partner.R

class PhoneInputViewHolder(
    parent: ViewGroup,
    private val dialCode: String,
    private val onClick: (CustomerForm) -> Unit
) : FormRowHolder(
    RowItemInputPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding: RowItemInputPhoneBinding = RowItemInputPhoneBinding.bind(itemView)

    private var phoneWatcher: PhoneWatcher? = null

    override fun bind(model: CustomerForm) {
        val context = binding.root.context

        with(binding.tvFieldTitle) {
            text = model.question.addRequiredAsterisk(model.isRequired)
        }

        with(binding.tvCountryCode) {
            // With dialCode "62" the prefix reads "+62".
            text = String.format("+%s", dialCode)
            visibility = View.VISIBLE
        }

        with(binding.etInputText) {
            hint = getHintForKey(context, model.key)
            onFocusChangeListener = PhoneFocusListener(binding)
            phoneWatcher?.let { removeTextChangedListener(it) }
            setText(model.answerDisplay)
            isEnabled = true
            // Reset on every bind, and the error and read-only branches below show it again.
            binding.helperText.visibility = View.GONE

            if (model.isError) {
                with(binding.helperText) {
                    visibility = View.VISIBLE
                    text = String.format(
                        context.resources.getString(R.string.error_fill_field), getHintForKey(context, model.key))
                }
            }

            // Checked after the error, so a read-only row shows its note in place of the error
            // text.
            if (model.isReadOnly) {
                isEnabled = false
                binding.tvCountryCode.visibility = View.GONE

                val message = String.format(
                    context.resources.getString(R.string.label_form_customer_read_only),
                    getHintForKey(context, model.key)
                )
                with(binding.helperText) {
                    visibility = View.VISIBLE
                    text = message
                }
            }

            phoneWatcher = PhoneWatcher(binding, model).also { addTextChangedListener(it) }
        }

        binding.tvCountryCode.setOnClickListener {
            onClick(model)
        }
    }

}
