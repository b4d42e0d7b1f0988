/*
 * Copies a radio selection into the form model: a checked button's tag fills both answer fields,
 * clears the error flag and label, and moves the options' check flags; clearing the group empties
 * the answer.
 */
package app.form.row

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.form.CustomerForm
import app.ui.binding.ChoiceQuestionBinding as RowItemInputRadioBinding

internal class RadioCheckedListener(
  private val binding: RowItemInputRadioBinding,
  private val model: CustomerForm
) : RadioGroup.OnCheckedChangeListener {

  override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    if (checkedId != -1) {
      val checked = group?.findViewById<RadioButton>(checkedId)
      val display = checked?.tag.toString()
      model.answerDisplay = display
      model.answerValue = display
      // reset error
      model.isError = false
      binding.lbInfo.visibility = View.GONE

      // Flags change only when an option's value equals the tag; with values a, b, c and tag b,
      // only index 1 stays checked.
      val prevSelectedIndex = model.options?.indexOfFirst { it.value.equals(display) } ?: -1
      if (prevSelectedIndex != -1) {
        model.options?.forEachIndexed { index, customerFormOption ->
          customerFormOption.isChecked = prevSelectedIndex == index
        }
      }
    } else {
      model.answerDisplay = ""
      model.answerValue = ""
    }
  }
}
