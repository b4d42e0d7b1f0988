/*
 * Shows loyalty membership details in a layout inflated into this view: name, level, card number,
 * program, birthday, a program thumbnail, a card-status badge and an embedded card info view. Each
 * property setter writes directly into the inflated views, and the level, card number and birthday
 * setters hide their whole row when given null or blank text. The status text, status background
 * and thumbnail each exist in two copies, one per image card, and the setters update both.
 * setRegistered picks which image card is visible, so either copy can be the one on screen. The
 * text properties keep no backing field and read back from the views.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.CardInfoModel
import app.order.view.LoyaltyCardInfoListener
import app.partner.core.view.LoyaltyListener
import com.bumptech.glide.Glide
import id.tada.partner.R
import kotlinx.android.synthetic.main.content_bottom_sheet_loyalty_info.view.*
import util.text.style.TextColorHelper

class LoyaltyBottomSheetView : ConstraintLayout{

    constructor(context: Context) : super(context){
        inflateContent(context)
    }

    constructor(context: Context, attr : AttributeSet?) : super(context, attr){
        inflateContent(context)
    }

    constructor(context: Context, attr : AttributeSet?, defStyleAttr : Int) : super(context, attr, defStyleAttr){
        inflateContent(context)
    }

    /**
     * Can also be assigned through setRegisterClickListener.
     */
    var listener: LoyaltyListener? = null

    private fun inflateContent(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.content_bottom_sheet_loyalty_info, this, true)
        // This must run after inflation, because the synthetic cardInfoView lookup needs the
        // inflated children.
        cardInfoView.listener = LoyaltyCardInfoListener(this)
    }

    /**
     * TextView stores null as empty text, so after setting null the getter returns "" rather than
     * null.
     */
    var name: String?
        get() = textViewName.text.toString()
        set(value) {
            textViewName.text = value
        }

    var level: String?
        get() = textViewLevel.text.toString()
        set(value) {
            textViewLevel.text = value
            if (value.isNullOrBlank()) {
                layoutLevel.visibility = View.GONE
            } else {
                layoutLevel.visibility = View.VISIBLE
            }
        }

    /**
     * Setting null hides the card info view but leaves its previous model in place.
     */
    var cardInfoModel: CardInfoModel? = null
        set(value) {
            if (value == null) {
                this.cardInfoView.visibility = View.GONE
            } else {
                this.cardInfoView.visibility = View.VISIBLE
                this.cardInfoView.cardInfoModel = value
            }
            field = value
        }

    /**
     * The value is a string resource id. Null leaves both status texts as they were but still
     * clears the stored field.
     */
    var cardStatusTextResource: Int? = null
        set(value) {
            if (value != null) {
                this.textViewCardStatus.setText(value)
                this.textViewCardStatus2.setText(value)
            }
            field = value
        }
    /**
     * A drawable resource id applied to both status backgrounds; null leaves the current
     * backgrounds in place.
     */
    var cardStatusBackgroundResource: Int? = null
        set(value) {
            if (value != null) {
                this.cardStatusBackground.setBackgroundResource(value)
                this.cardStatusBackground2.setBackgroundResource(value)
            }
            field = value
        }

    /**
     * The initial DEFAULT does not pass through the setter, so cardInfoView.type is only set once
     * this property is assigned.
     */
    var infoType: CardInfoView.CardType = CardInfoView.CardType.DEFAULT
        set(value) {
            this.cardInfoView.type = value
            field = value
        }

    fun setRegisterClickListener(listener: LoyaltyListener) {
        this.listener = listener
    }

    var cardNumber: String?
        get() = textViewCardNumber.text.toString()
        set(value) {
            textViewCardNumber.text = value
            if (value.isNullOrBlank()) {
                this.layoutCardNumber.visibility = View.GONE
            } else {
                this.layoutCardNumber.visibility = View.VISIBLE
            }
        }

    var programName: String?
        get() = textViewProgram.text.toString()
        set(value) {
            textViewProgram.text = value
        }

    var birthday: String?
        get() = textViewBirthday.text.toString()
        set(value) {
            this.textViewBirthday.text = value
            if (value.isNullOrBlank()) {
                this.layoutBirthday.visibility = View.GONE
            } else {
                this.layoutBirthday.visibility = View.VISIBLE
            }
        }

    /**
     * A URL loads into both thumbnails with the placeholder shown while loading and on error. Null
     * loads the placeholder itself, so an earlier image is replaced.
     */
    var imageThumbnailUrl: String? = null
        set(value) {
            val placeholderImageResource = R.drawable.ic_no_image_card
            if(value != null) {
                Glide.with(this)
                    .load(value)
                    .placeholder(R.drawable.ic_no_image_card)
                    .error(R.drawable.ic_no_image_card)
                    .centerCrop()
                    .into(imageProgramThumbnail)
                Glide.with(this)
                    .load(value)
                    .placeholder(R.drawable.ic_no_image_card)
                    .error(R.drawable.ic_no_image_card)
                    .centerCrop()
                    .into(imageProgramThumbnail2)
            } else {
                Glide.with(this).load(placeholderImageResource)
                    .into(imageProgramThumbnail)
                Glide.with(this).load(placeholderImageResource)
                    .into(imageProgramThumbnail2)
            }
            field = value
        }

    /**
     * Registered cards are drawn square and unregistered ones at 23:14. The safe cast skips any
     * card whose params are not ConstraintLayout params.
     */
    fun setImageThumbnailIcon(isRegistered: Boolean) {
        if (isRegistered) {
            (cardViewImage.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.dimensionRatio = "1:1" }
            (cardViewImage2.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.dimensionRatio = "1:1" }
        } else {
            (cardViewImage.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.dimensionRatio = "23:14" }
            (cardViewImage2.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.dimensionRatio = "23:14" }
        }
    }

    /**
     * The initial true applies no colours; the dark or grey text colours appear only after this
     * property is assigned.
     */
    var contentEnabled: Boolean = true
        set(value) {
            if (value) {
                TextColorHelper.setTextColorRes(this.textViewName, R.color.mine_shaft)
                TextColorHelper.setTextColorRes(this.textViewBirthday, R.color.mine_shaft)
                TextColorHelper.setTextColorRes(this.textViewProgram, R.color.mine_shaft)
                TextColorHelper.setTextColorRes(this.textViewCardNumber, R.color.mine_shaft)
                TextColorHelper.setTextColorRes(this.textViewLevel, R.color.mine_shaft)

            } else {
                TextColorHelper.setTextColorRes(this.textViewName, R.color.regent_gray)
                TextColorHelper.setTextColorRes(this.textViewBirthday, R.color.regent_gray)
                TextColorHelper.setTextColorRes(this.textViewProgram, R.color.regent_gray)
                TextColorHelper.setTextColorRes(this.textViewCardNumber, R.color.regent_gray)
                TextColorHelper.setTextColorRes(this.textViewLevel, R.color.regent_gray)

            }
            field = value
        }

    /**
     * Registered shows the separator, the user info block and the first image card; unregistered
     * hides those and shows the second image card instead.
     */
    fun setRegistered(isRegistered: Boolean) {
        if (isRegistered) {
            this.separator1.visibility = View.VISIBLE
            this.loyaltyUserInfo.visibility = View.VISIBLE

            this.cardViewImage.visibility = View.VISIBLE
            this.cardViewImage2.visibility = View.GONE
        } else {
            this.separator1.visibility = View.GONE
            this.loyaltyUserInfo.visibility = View.GONE

            this.cardViewImage.visibility = View.GONE
            this.cardViewImage2.visibility = View.VISIBLE
        }

    }

}
