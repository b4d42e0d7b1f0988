/*
 * Shows a file question as a labelled input that displays the current answer as an image and hands
 * taps back to the screen. bind sets the title (with a red asterisk when required), passes
 * answerValue to setImage, and routes clicks to the onClick callback with the bound model. It then
 * shows or clears the error from the model's flag, preferring a custom message.
 */
package app.form.row

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.CustomerForm
import app.ui.binding.FileViewBinding
import id.tada.partner.R

class FileRowHolder(parent: ViewGroup, private val onClick: (CustomerForm) -> Unit) : FormRowHolder(
    FileViewBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_input_file, parent, false)
    ).rootView
) {

    private val binding = FileViewBinding.bind(itemView)

    override fun bind(model: CustomerForm) {
        binding.fileInputView.run {
            setLabel(try {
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
            })
            // answerValue is passed straight to the view; this holder never changes it, so any new
            // file must arrive through the model before a rebind.
            setImage(model.answerValue)
            // The listener captures the current model, so a tap always reports the question this
            // holder was last bound to.
            setOnClickListener {
                onClick(model)
            }

            setError(if (model.isError) {
                model.customErrorMessage ?: String.format(
                    context.resources.getString(R.string.error_fill_field),
                    model.question)
            } else null)
        }
    }
}
