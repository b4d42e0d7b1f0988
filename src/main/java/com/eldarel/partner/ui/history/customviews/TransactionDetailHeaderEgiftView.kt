/*
 * Shows an e-gift header with a program title and an image loaded from a URL through Glide.
 * Setting title writes the program text view at once, and setting imageUrl starts an asynchronous
 * load into image_egift, with ic_voucher_sample shown until it completes.
 */
package com.eldarel.partner.ui.history.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import databinding.ViewTransactionDetailHeaderEgiftBinding
import id.tada.partner.R

class TransactionDetailHeaderEgiftView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    lateinit var binding: ViewTransactionDetailHeaderEgiftBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_header_egift, this, false)
            .apply {
                addView(this)
                val imageEgift = requireChild<AppCompatImageView>(this, R.id.image_egift)
                val textViewProgram = requireChild<TextView>(this, R.id.text_view_program)
                binding = ViewTransactionDetailHeaderEgiftBinding(imageEgift, textViewProgram)
            }
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    var title: String?
        set(value) { binding.textViewProgram.text = value }
        get() = binding.textViewProgram.text.toString()

    var imageUrl: String? = null
        set(value) {
            // A null URL starts no request, so whatever image is already shown stays; the null is
            // still stored below.
            value?.let {
                // Loads with the image view's own context; RESOURCE keeps the transformed result
                // in the disk cache, and fitCenter scales the picture to fit inside the view
                // without cropping.
                Glide.with(binding.imageEgift.context)
                    .load(it)
                    .placeholder(R.drawable.ic_voucher_sample)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(binding.imageEgift)
            }
            field = value
        }
}
