/*
 * Card-style notice showing an icon, a title, a body and an optional register button. The type
 * property switches among three fixed palettes for the icon, the title color and the card
 * background. cardInfoModel drives content and visibility: null hides the whole view, and each
 * text or the button is hidden when its value is missing. The title's color comes from type while
 * its text and visibility come from cardInfoModel, so the two can be set in either order. In init
 * the register button is wired to a handler built by CardInfoInitAction from this view.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res.ids.ViewIds
import app.model.CardInfoModel
import app.order.view.CardInfoInitAction
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource

class CardInfoView : ConstraintLayout {
    enum class CardType {
        DEFAULT,
        WARNING,
        INFO
    }

    interface CardInfoListener {
        fun onRegisterClick()
    }

    /**
     * Public receiver for register clicks; it may stay null.
     */
    var listener: CardInfoListener? = null

    /**
     * The initial DEFAULT is stored without running the setter, so the layout's own colors show
     * until type is first assigned.
     */
    var type: CardType = CardType.DEFAULT
        set(value) {
            field = value

            // Each branch updates the same three children, so switching type fully replaces the
            // previous palette.
            when (value) {
                CardType.DEFAULT -> {
                    findViewById<AppCompatImageView>(ViewIds.icon_info).setImageResource(R.drawable.ic_24_info_blue)
                    findViewById<TextView>(ViewIds.textViewCardStatusTitle).textColorResource = R.color.mariner
                    findViewById<CardView>(ViewIds.containerCardUserInfo).setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.zircon
                        )
                    )
                }
                CardType.WARNING -> {
                    findViewById<AppCompatImageView>(ViewIds.icon_info).setImageResource(R.drawable.ic_24_info_red)
                    findViewById<TextView>(ViewIds.textViewCardStatusTitle).textColorResource = R.color.well_read
                    findViewById<CardView>(ViewIds.containerCardUserInfo).setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.we_peep
                        )
                    )
                }
                CardType.INFO -> {
                    findViewById<AppCompatImageView>(ViewIds.icon_info).setImageResource(R.drawable.ic_24_info_orange)
                    findViewById<TextView>(ViewIds.textViewCardStatusTitle).textColorResource = R.color.blaze_orange
                    findViewById<CardView>(ViewIds.containerCardUserInfo).setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.scotch_mist
                        )
                    )
                }
            }
        }

    var cardInfoModel: CardInfoModel? = null
        set(value) {
            // A null model hides the view but still runs the rest: value?.title is then null, so
            // the title, the body and the button are hidden too.
            visibility = if (value == null) GONE else VISIBLE
            field = value

            if (value?.title.isNullOrBlank()) {
                findViewById<TextView>(ViewIds.textViewCardStatusTitle).visibility = GONE
            } else {
                findViewById<TextView>(ViewIds.textViewCardStatusTitle).run {
                    text = value?.title
                    visibility = VISIBLE
                }
            }

            if (value?.body.isNullOrBlank()) {
                findViewById<TextView>(ViewIds.textViewCardStatusDesc).visibility = GONE
            } else {
                findViewById<TextView>(ViewIds.textViewCardStatusDesc).run {
                    text = value?.body
                    visibility = VISIBLE
                }
            }

            findViewById<AppCompatButton>(ViewIds.buttonRegister).run {
                // The safe call yields a nullable Boolean, hence the comparison with true; a null
                // model and a null flag both hide the button.
                visibility = if (value?.isButtonRegisterVisible == true) {
                    VISIBLE
                } else {
                    GONE
                }
            }
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the layout's children join this view and the findViewById calls
        // in the setters can resolve.
        LayoutInflater.from(context)
            .inflate(R.layout.content_card_info_view, this, true)

        // Anko's coroutine onClick runs the handler as a coroutine on each click; the
        // CardInfoInitAction is created once here, with this view.
        findViewById<AppCompatButton>(ViewIds.buttonRegister).onClick(handler = CardInfoInitAction(this).handler)
    }
}
