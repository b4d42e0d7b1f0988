/*
 * Renders a star-rating question: bind shows the title, disables the bar with a grey notice when
 * read-only, sizes the bar from the option count, attaches a RatingChangeListener and restores the
 * stored rating; an error flag replaces the notice with the error message in the shiraz color.
 */
package app.form.row

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.form.CustomerForm
import app.ui.binding.RatingQuestionBinding as RowItemInputRatingBinding
import id.tada.partner.R

class RatingViewHolder(group: ViewGroup) : FormRowHolder(LayoutInflater.from(group.context).inflate(R.layout.row_item_input_rating, group, false)) {

  val binding = RowItemInputRatingBinding.bind(itemView)

  override fun bind(model: CustomerForm) {
    val context = binding.root.context
    binding.tvQuestion.text = model.question.addRequiredAsterisk(model.isRequired)
    binding.lbInfo.visibility = View.GONE
    if (model.isReadOnly) {
      binding.ratingBar.isEnabled = false

      binding.lbInfo.text = String.format(context.resources.getString(R.string.label_form_customer_read_only), model.question)
      binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.regent_gray))
      binding.lbInfo.visibility = View.VISIBLE

    } else {
      binding.ratingBar.isEnabled = true
    }
    // Null options give five stars; three options give three.
    binding.ratingBar.numStars = model.options?.size ?: 5
    binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(binding, model))
    // without a stored answer the bar shows the full star count
    val rating = try {
      // A stored answer that is not a number, such as "abc", shows zero stars.
      model.answerValue!!.toFloatOrNull() ?: 0f
    } catch (e: Exception) {
      e.printStackTrace()
      binding.ratingBar.numStars.toFloat()
    }
    binding.ratingBar.rating = rating

    // Runs after the read-only branch, so its text and color replace the read-only notice.
    if (model.isError) {
      val msg = model.customErrorMessage ?: String.format(context.resources.getString(R.string.error_fill_field), model.question)
      binding.lbInfo.text = msg
      binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.shiraz))
      binding.lbInfo.visibility = View.VISIBLE
    }
  }
}
