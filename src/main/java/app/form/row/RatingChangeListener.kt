/*
 * Writes a rating change into the form: the rounded star count becomes the answer value, and the
 * answer text shows the matching option label.
 */
package app.form.row

import app.form.CustomerForm
import app.ui.binding.RatingQuestionBinding as RowItemInputRatingBinding
import com.willy.ratingbar.BaseRatingBar
import kotlin.math.roundToInt

internal class RatingChangeListener(
  private val binding: RowItemInputRatingBinding,
  private val model: CustomerForm
) : BaseRatingBar.OnRatingChangeListener {

  override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
    var label = ""
    val ratingVal = rating.roundToInt()
    model.answerValue = ratingVal.toString()

    if (ratingVal > 0) {
      // For 3.6 stars the value is "4"; the label comes from the option valued "4", else from the
      // fourth option, else it stays empty.
      label = model.options?.let { options ->
        options.find { it.value == ratingVal.toString() }?.label ?: options.getOrNull(ratingVal - 1)?.label
      } ?: ""
    }
    binding.tvAnswer.text = label
  }
}
