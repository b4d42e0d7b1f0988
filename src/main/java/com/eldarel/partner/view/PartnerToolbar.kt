/*
 * Provides a toolbar with a back button, a title and a background view that slides with a scroll
 * view. The constructor inflates view_detail_toolbar, binds it and reads the title from XML
 * attributes. setupScrollView must be called after construction to link scrolling and release
 * handling. The property setters write straight to the bound views.
 */
package com.eldarel.partner.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bindings.PartnerToolbarBinding
import id.tada.partner.R
import listeners.ScrollChangeListener
import styleable.ToolbarStyleable

class PartnerToolbar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: PartnerToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_detail_toolbar, this, false).run {
            addView(this)

            binding = PartnerToolbarBinding.bind(this@run)

            if (attrs != null) {
                // Index 0 is the first attribute of the PartnerToolbar styleable array, and
                // recycle releases the TypedArray once it has been read.
                val styles = context.obtainStyledAttributes(attrs, ToolbarStyleable.PartnerToolbar)
                val title = styles.getString(0)
                binding.title.text = title
                styles.recycle()
            }

        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupScrollView(scrollView: NestedScrollView) {
        // Scroll offsets go to ScrollChangeListener with this toolbar; the touch listener below
        // handles only the finger release.
        scrollView.setOnScrollChangeListener(ScrollChangeListener(this, 28))

        scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        // On release, settle the background either fully moved out or back in place
                        if (binding.viewBackground.translationY > binding.viewBackground.height / 2) {
                            binding.viewBackground.run {
                                animate()
                                    .translationY(height.toFloat())
                                    .setDuration(300)
                                    .setListener(null)
                            }
                        }
                        // ViewPropertyAnimator starts on a later frame, so translationY still
                        // holds the value checked above and only one of the two branches runs.
                        if (binding.viewBackground.translationY <= binding.viewBackground.height / 2) {
                            binding.viewBackground.animate()
                                .translationY(0f)
                                .setDuration(300)
                                .setListener(null)
                        }
                    }
                    else -> {
                        // Other actions are left to the scroll view. Returning false below leaves
                        // ACTION_UP to it as well, so the scroll view also handles the release.
                        return false
                    }
                }
                return false
            }
        })
    }

    fun setOnBackClickListener(onBackClick: () -> Unit) {
        binding.back.setOnClickListener {
            onBackClick()
        }
    }

    /**
     * The getter returns only the last assigned value, not the title read from XML attributes.
     */
    var title: String? = null
        set(value) {
            binding.title.text = value
            field = value
        }

    var viewBackground: Drawable? = null
        set(value) {
            // This replaces the background of the same view that the release handler slides.
            binding.viewBackground.background = value
            field = value
        }
}
