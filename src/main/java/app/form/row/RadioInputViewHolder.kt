/*
 * Renders a single-choice question: bind sets the title, attaches a RadioCheckedListener for this
 * model, rebuilds one tinted radio button per option with a non-blank value, copies any
 * pre-checked option into the answer, and shows an error label when the model is flagged.
 */
package app.form.row

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.form.CustomerForm
import app.ui.binding.ChoiceQuestionBinding as RowItemInputRadioBinding
import id.tada.partner.R

internal class RadioInputViewHolder(group: ViewGroup) : FormRowHolder(LayoutInflater.from(group.context).inflate(R.layout.row_item_input_radio, group, false)) {
  val binding = RowItemInputRadioBinding.bind(itemView)

  override fun bind(model: CustomerForm) {
    val context = binding.root.context
    binding.tvQuestion.text = model.question.addRequiredAsterisk(model.isRequired)

    binding.rgAnswers.apply {
      setOnCheckedChangeListener(RadioCheckedListener(binding, model))
      removeAllViews()
    }
    binding.lbInfo.visibility = View.GONE
    // A checked button is tinted with the accent color, any other with regent gray.
    val statesColors = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val colors = intArrayOf(ContextCompat.getColor(context, R.color.regent_gray), ContextCompat.getColor(context, R.color.colorAccent))
    val csl = ColorStateList(statesColors, colors)

    model.options?.forEach {
      // Options without a non-blank value get no button, so no empty tag can become the answer.
      if (it.value.isNullOrBlank().not()) {
        val cb = AppCompatRadioButton(context, null, androidx.appcompat.R.attr.radioButtonStyle).apply {
          id = View.generateViewId()
          text = it.label
          tag = it.value
          isChecked = it.isChecked
          minimumHeight = 0
          buttonTintList = csl
        }
        binding.rgAnswers.addView(cb)
        // If several options are marked checked, the last one's value ends up in the answer.
        if (it.isChecked) {
          model.answerDisplay = it.value
          model.answerValue = it.value
        }
      }
    }

    if (model.isError) {
      val errorMsg = model.customErrorMessage ?: String.format(context.resources.getString(R.string.error_fill_field), model.question)
      binding.lbInfo.text = errorMsg
      binding.lbInfo.visibility = View.VISIBLE
    }
  }

}
