/*
 * Renders a form question as a list of tinted checkboxes, one per option with a non-blank value,
 * and writes the user's choices back into the model. The adapter calls bind, which builds the
 * title (with a red asterisk when required), clears and rebuilds the checkbox container, then
 * shows an error label if the model is flagged. Each checkbox gets its own CheckboxChangeListener,
 * which shares the model and binding with bind. A toggle updates the option's checked flag,
 * rebuilds the joined answer from every checked option, and clears the error without a rebind.
 */
package app.form.row

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.form.CustomerForm
import app.form.OptionValueMapper
import app.ui.binding.QuestionBinding
import id.tada.partner.R

class CheckboxRowHolder(parent: ViewGroup) : FormRowHolder(
    QuestionBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_input_checkbox, parent, false)
    ).rootView
) {

    private val binding = QuestionBinding.bind(itemView)

    override fun bind(model: CustomerForm) {
        val context = binding.rootView.context

        // The span runs from the length before " *" to the new end, so only the asterisk turns
        // red: a five-character question gives span 5..7. If building fails, the plain question is
        // shown instead.
        binding.questionView.text = try {
            val spannableString = SpannableStringBuilder()
            spannableString.append(model.question)
            if (model.isRequired)
            {
                val startWithRequired = spannableString.length
                val colorRed = Color.RED
                spannableString.append(" *")
                spannableString.setSpan(
                    ForegroundColorSpan(colorRed), startWithRequired, spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            SpannedString(spannableString)
        } catch (e: Exception) {
            e.printStackTrace()
            val spannableString = SpannableStringBuilder()
            spannableString.append(model.question)
            SpannedString(spannableString)
        }
        binding.infoLabel.visibility = View.GONE

        // The state sets are matched in order and the first match wins, so unchecked (negated
        // state_checked) maps to regent_gray and checked maps to colorAccent.
        val checkboxColor = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val checkboxCurrentColor = intArrayOf(
            ContextCompat.getColor(context, R.color.regent_gray),
            ContextCompat.getColor(context, R.color.colorAccent))
        val colorStateList = ColorStateList(checkboxColor, checkboxCurrentColor)

        // The container is cleared first so that rebinding does not stack a second set of
        // checkboxes on top of the old ones.
        binding.checkboxLayout.removeAllViews()

        // The index i comes from the full option list, even though blank-valued options are
        // skipped, so a listener always points at its own entry in model.options.
        model.options?.forEachIndexed { i, it ->
            if (it.value.isNotBlank()) {
                val checkBox = CheckBox(context).apply {
                    id = View.generateViewId()
                    text = it.label
                    tag = it.value
                    isChecked = it.isChecked
                    buttonTintList = colorStateList
                    setOnCheckedChangeListener(CheckboxChangeListener(it, i, binding, context, colorStateList, model))
                }
                binding.checkboxLayout.addView(checkBox)
            }
        }

        // A custom message takes precedence; otherwise the question text is formatted into the
        // generic fill-field string and shown in the error colour.
        if (model.isError) {
            binding.infoLabel.run {
                text = model.customErrorMessage ?: String.format(
                    context.resources.getString(R.string.error_fill_field),
                    model.question)
                setTextColor(ContextCompat.getColor(context, R.color.shiraz))
                visibility = View.VISIBLE
            }
        }
    }

    class CheckboxChangeListener(option: CustomerForm.Option, private val index: Int, private val binding: QuestionBinding, context: Context,
                                 private val tint: ColorStateList, private val model: CustomerForm) : CompoundButton.OnCheckedChangeListener {
        /**
         * The answer is rebuilt from all options rather than patched, so order follows the option
         * list. Two checked options produce two mapped values joined as "x;y", and none produce an
         * empty string. The same string is stored as both value and display, and the error label
         * is hidden immediately.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            model.options!![index].isChecked = isChecked
            val answer = model.options?.filter {
                it.isChecked
            }?.joinToString(";", transform = OptionValueMapper) ?: ""
            model.answerValue = answer
            model.answerDisplay = answer
            model.isError = false

            binding.infoLabel.visibility = View.GONE
        }
    }
}
