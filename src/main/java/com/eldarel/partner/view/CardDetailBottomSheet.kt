/*
 * A custom ConstraintLayout that inflates the card detail layout into itself and exposes each
 * displayed value as a property whose setter writes straight into the bound views. The binding is
 * created in the init block, so every property getter and setter depends on construction having
 * finished. Property initial values do not run their setters, so the layout's own defaults show
 * until a caller assigns them. Most text setters also hide the row holding that text when the
 * value is null or blank. Upgrade button clicks go to the optional listener, and the nested card
 * info view gets a listener built around this sheet.
 */
package com.eldarel.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.CardInfoModel
import extension.setTextColorRes
import listener.CardActionListener
import listener.CardInfoViewListener
import databinding.CardDetailBinding

class CardDetailBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * variables
     */
    private lateinit var binding: CardDetailBinding

    /**
     * The getter reads back from the view, so it returns an empty string rather than null after
     * null has been set.
     */
    var programName: String?
        get() = binding.textViewProgram.text.toString()
        set(value) { binding.textViewProgram.text = value }

    var name: String?
        get() = binding.textViewName.text.toString()
        set(value) {
            // A null or blank name hides the whole name row. For example, "  " hides the row even
            // though the spaces are still written into the text view.
            binding.layoutName.isVisible = !value.isNullOrBlank()
            binding.textViewName.text = value
        }

    var level: String?
        get() = binding.textViewLevel.text.toString()
        set(value) {
            binding.textViewLevel.text = value

            binding.layoutLevel.isVisible = !value.isNullOrBlank()
        }

    var birthday: String?
        get() = binding.textViewBirthday.text.toString()
        set(value) {
            binding.textViewBirthday.text = value

            binding.layoutBirthday.isVisible = !value.isNullOrBlank()
        }

    var cardNumber: String?
        get() = binding.textViewCardNumber.text.toString()
        set(value) {
            binding.textViewCardNumber.text = value

            binding.layoutCardNumber.isVisible = !value.isNullOrBlank()
        }

    /**
     * Formatted on every assignment as a two-digit day, the full month name in the device's
     * default locale and a four-digit year. Null clears the text and hides the expiry row.
     */
    var expiryDate: Date? = null
        set(value) {
            if (value == null) {
                binding.layoutExpiry.isVisible = false
                binding.textViewSubsExpiry.text = ""
            } else {
                binding.layoutExpiry.isVisible = true
                val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                binding.textViewSubsExpiry.text = dateFormat.format(value)
            }
            field = value
        }

    var paidMemberExpiry: String?
        get() = binding.textViewCardExpiry.text.toString()
        set(value) {
            binding.textViewCardExpiry.text = value

            binding.layoutMembeshipExpiry.isVisible = !value.isNullOrBlank()
        }

    /**
     * A null value keeps the status text already shown, but the field still records null. Non-null
     * values are string resource ids.
     */
    var cardStatusTextResource: Int? = null
        set(value) {
            value?.let {
                binding.textViewCardStatus.setText(it)
            }
            field = value
        }

    /**
     * Like the status text, a null value leaves the current background in place.
     */
    var cardStatusBackgroundResource: Int? = null
        set(value) {
            value?.let {
                binding.cardStatusBackground.setBackgroundResource(it)
            }
            field = value
        }

    /**
     * Switches the five main text views between mine_shaft and regent_gray. The expiry, status and
     * thumbnail views are not touched. The initial true does not run this setter.
     */
    var contentEnabled = true
        set(value) {
            if (value) {
                binding.textViewName.setTextColorRes(R.color.mine_shaft)
                binding.textViewBirthday.setTextColorRes(R.color.mine_shaft)
                binding.textViewProgram.setTextColorRes(R.color.mine_shaft)
                binding.textViewCardNumber.setTextColorRes(R.color.mine_shaft)
                binding.textViewLevel.setTextColorRes(R.color.mine_shaft)
            } else {
                binding.textViewName.setTextColorRes(R.color.regent_gray)
                binding.textViewBirthday.setTextColorRes(R.color.regent_gray)
                binding.textViewProgram.setTextColorRes(R.color.regent_gray)
                binding.textViewCardNumber.setTextColorRes(R.color.regent_gray)
                binding.textViewLevel.setTextColorRes(R.color.regent_gray)
            }
            field = value
        }

    var imageThumbnailUrl: String? = null
        set(value) {
            val url = value

            // A non-null url uses the no-image drawable as both placeholder and error fallback, so
            // a failed load looks the same as having no image. Null loads that drawable directly.
            if (url != null) {
                Glide.with(this).load(url)
                        .placeholder(R.drawable.ic_no_image_card)
                        .error(R.drawable.ic_no_image_card)
                        .clone()
                        .into(binding.imageProgramThumbnail)
            } else {
                Glide.with(this).load(R.drawable.ic_no_image_card).into(binding.imageProgramThumbnail)
            }
            field = value
        }

    var listener: CardActionListener? = null

    /**
     * A non-null model is passed to the nested card info view and shows it. Null only hides the
     * view, leaving its previous model in place.
     */
    var cardInfoModel: CardInfoModel? = null
        set(value) {
            value?.also {
                binding.cardInfoView.isVisible = true
                binding.cardInfoView.cardInfoModel = it
            } ?: run {
                binding.cardInfoView.isVisible = false
            }
            field = value
        }

    /**
     * The default DEFAULT is not pushed to the nested view until a value is assigned.
     */
    var infoType: CardInfoView.CardType = CardInfoView.CardType.DEFAULT
        set(value) {
            binding.cardInfoView.type = value
            field = value
        }

    init {
        bindViews(context)
    }

    /**
     * The root is inflated with attachToRoot false, so it gets layout params generated for this
     * parent, and is then added explicitly. The binding must come from that inflated root before
     * any property is used.
     */
    private fun bindViews(context: Context) {
        // layout inflater
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.bottom_sheet_card_detail,
            this,
            false
        )

        addView(view)

        binding = CardDetailBinding.bind(view)

        binding.cardInfoView.listener = CardInfoViewListener(this)

        binding.buttonUpgradeMembership.setOnClickListener {
            listener?.onClickUpgradeLevel()
        }
    }

    /**
     * When show is false, GONE is used so the button takes no space. A null text becomes an empty
     * label.
     */
    fun setUpgradeButton(resId: String?, show: Boolean) {
        binding.buttonUpgradeMembership.apply {
            visibility = if(show) View.VISIBLE else View.GONE
            text = resId ?: ""
        }
    }

    /**
     * This has the same effect as assigning the listener property directly.
     */
    fun setActionListener(listener: CardActionListener) {
        this.listener = listener
    }

    /**
     * True gives a square 1:1 thumbnail and false gives 23:14. If the card view's layout params
     * are not ConstraintLayout params, the safe cast yields null and nothing changes.
     */
    fun setImageThumbnailIcon (rectangularLogo: Boolean) = if (rectangularLogo) {
        (binding.cardViewImage.layoutParams as? LayoutParams)?.dimensionRatio = "1:1"
    } else {
        (binding.cardViewImage.layoutParams as? LayoutParams)?.dimensionRatio = "23:14"
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
