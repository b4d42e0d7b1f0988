/*
 * Image upload field that shows a label, an error line and either an empty upload prompt or a
 * Glide-loaded preview of a chosen image. setImage switches between those two states. A blank path
 * shows the upload group on a light grey background. A non-blank path shows the change-image
 * layout, uses the last path segment as the text and starts an asynchronous load. If that load
 * fails, ImageFailListener brings the upload group back on a mariner background while the change
 * layout stays visible. setError tints the frame border and shows or hides the error text
 * independently of the image state.
 */
package com.eldarel.partner.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.main.core.StyleIds
import app.ui.binding.FileInputBinding as LayoutInputFileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import id.tada.partner.R
import androidx.core.text.HtmlCompat

class FileInputView : ConstraintLayout {
    /**
     * Initialized before any constructor body runs, so binding already exists when init calls
     * setLabel and setError; it uses the view's own context, available once super has run.
     */
    private val binding = LayoutInputFileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One listener instance is shared by every load that setImage starts.
     */
    val onImageFailListener: RequestListener<Drawable> = ImageFailListener(this)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, StyleIds.ImageInputView).apply {
                // Index 0 is the first entry of StyleIds.ImageInputView; without XML attrs the
                // label keeps the layout's text.
                setLabel(getString(0))
                recycle()
            }
        }

        setError(null)

        // Flags 0 is legacy HTML mode, so markup in the subtitle string resource is rendered
        // instead of shown as text.
        binding.infoLabel.text = HtmlCompat.fromHtml(binding.root.context.getString(R.string.label_upload_image_subtitle), 0)
    }

    fun setError(error: String?) {
        // The border and the message use different tests: an error of " " turns the frame red but
        // keeps the message hidden, because it is not empty but is blank.
        if (error.isNullOrEmpty()) {
            binding.imageFrame.setBackgroundResource(R.drawable.bg_corner_radius_dashed_grey)
        } else {
            binding.imageFrame.setBackgroundResource(R.drawable.bg_box_red)
        }

        if (error.isNullOrBlank())
            binding.infoImageLabel.visibility = View.GONE
        else {
            with(binding.infoImageLabel) {
                setTextColor(ContextCompat.getColor(context, R.color.shiraz))
                visibility = View.VISIBLE
                text = error
            }
        }
    }

    fun setImage(image: String?) {
        if (image.isNullOrBlank()) {
            binding.run {
                uploadGroup.visibility = View.VISIBLE
                changeImageLayout.visibility = View.GONE
                uploadLabel.setText(R.string.title_upload_file)
                backgroundImage.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.background_light_grey
                    )
                )
            }
        } else {
            binding.run {
                backgroundImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                // Shows the text after the last slash, e.g. "dir/photo.jpg" gives "photo.jpg"; a
                // path without a slash is shown whole.
                uploadLabel.text = image.split("/").last()
                changeImageLayout.visibility = View.VISIBLE
                uploadGroup.visibility = View.GONE
            }

            // Glide loads asynchronously, so the UI state above is already set; the listener
            // changes it only if the load fails.
            Glide
                .with(context)
                .asDrawable()
                .load(image)
                .dontAnimate()
                .listener(onImageFailListener)
                .into(binding.image)
        }
    }

    fun setLabel(label: String?) {
        binding.imageLabel.text = label
    }

    fun setLabel(label: SpannedString?) {
        binding.imageLabel.text = label
    }

    /**
     * A nested class rather than inner, so it holds the view explicitly; Kotlin still lets it read
     * the outer class's private binding.
     */
    class ImageFailListener(private val inputView: FileInputView) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide deliver the drawable to the target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Any exception thrown while updating the views is printed and swallowed, so it does
            // not propagate out of Glide's callback.
            try {
                inputView.binding.run {
                    uploadGroup.visibility = View.VISIBLE
                    backgroundImage.setBackgroundColor(
                        ContextCompat.getColor(
                            inputView.context,
                            R.color.mariner
                        )
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Returning false leaves Glide's normal failure handling in place, such as setting an
            // error drawable if one was requested.
            return false
        }
    }
}
