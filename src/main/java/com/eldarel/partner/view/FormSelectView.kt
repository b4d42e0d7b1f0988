/*
 * A tappable form field made of an inflated title, optional icon, content text and info label.
 * Construction reads an icon drawable and a title from the styled attributes, hides the icon when
 * none is given and always starts with the info label hidden; the setters then update single
 * parts. Taps on the root reach onClick only while the view is enabled. setContent picks its
 * outline background from the enabled state at the moment it runs, so enable or disable the view
 * before calling it.
 */
package com.eldarel.partner.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.partner.core.StyleableIds
import app.ui.binding.FormSelectViewBinding as ViewFormSelectBinding
import id.tada.partner.R

class FormSelectView: ConstraintLayout {
    var onClick : ClickListener?=null
    /**
     * Property initializers run after the superclass constructor and before each secondary
     * constructor body, so the binding exists by the time initAttributes uses it.
     */
    private val binding = ViewFormSelectBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): super(context) {
        initAttributes(context,null)
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        initAttributes(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle){
        initAttributes(context,attrs)
    }

    private fun initAttributes(context: Context,attrs: AttributeSet?){
        var iconDrawable : Drawable? = null
        // Without attributes the title becomes an empty string; with attributes but no title set,
        // getString returns null and the title text is cleared.
        var title: String? = ""
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.FormSelectView)
            // Entries are read by position in the FormSelectView styleable array, index 0 for the
            // icon and 1 for the title.
            iconDrawable = a.getDrawable(0)
            title = a.getString(1)
            // The TypedArray goes back to the pool here and must not be read after this line.
            a.recycle()
        }
        binding.tvTitle.text = title
        if (iconDrawable == null) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageDrawable(iconDrawable)
        }
        binding.lbInfo.visibility = View.GONE
        binding.root.setOnClickListener {
            // The enabled check runs on each tap, not once at setup.
            if (isEnabled) onClick?.onClick()
        }
    }

    fun setContent( text: String){
        binding.tvContent.text = text
        if (isEnabled) {
            binding.root.setBackgroundResource(R.drawable.outline_rounded_rectangle_dark)
        } else {
            binding.root.setBackgroundResource(R.drawable.outline_rounded_rectangle_light_grey)
        }
    }

    /**
     * Null or blank hides the label; any other text shows it in the shiraz colour.
     */
    fun setError(error: String?){
        showError(error,R.color.shiraz)
    }

    fun setHint(text: String){
        binding.tvContent.hint = text
    }

    /**
     * Visibility is left alone, so an icon hidden at construction stays GONE after this call.
     */
    fun setIconRes(@DrawableRes iconRes: Int){
        binding.ivIcon.setImageResource(iconRes)
    }

    fun setTitle( text: String){
        binding.tvTitle.text = text
    }

    fun setTitle( text: SpannedString){
        binding.tvTitle.text = text
    }

    fun showError(error: String?, color: Int){
        if (error.isNullOrBlank()) {
            binding.lbInfo.visibility = View.GONE
        } else {
            // color is a colour resource id, resolved against the label's own context.
            binding.lbInfo.setTextColor(ContextCompat.getColor(binding.lbInfo.context, color))
            binding.lbInfo.visibility = View.VISIBLE
            binding.lbInfo.text = error
        }

    }

    interface ClickListener{
        fun onClick()
    }

}
