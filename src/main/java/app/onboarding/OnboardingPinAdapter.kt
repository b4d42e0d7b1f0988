/*
 * Shows four fixed onboarding steps in a RecyclerView, each an image with text and no click
 * handling. Icons and texts are paired by index across two parallel lists. The item count comes
 * from the icon list, so both lists must stay the same length.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class OnboardingPinAdapter : RecyclerView.Adapter<OnboardingPinHolder>() {

    private val pinIcons = listOf(
        R.drawable.ic_img_onboard_pin_1,
        R.drawable.ic_img_onboard_pin_2,
        R.drawable.ic_img_onboard_pin_3,
        R.drawable.ic_img_onboard_pin_4
    )

    private val pinTexts = listOf(
        R.string.on_board_pin_1,
        R.string.on_board_pin_2,
        R.string.on_board_pin_3,
        R.string.on_board_pin_4
    )

    override fun onBindViewHolder(holder: OnboardingPinHolder, position: Int) {
        val resIcon = pinIcons[position]
        val resText = pinTexts[position]

        holder.itemView.apply {
            (findViewById<View>(R.id.imageViewHelp) as? ImageView)?.setImageResource(resIcon)
            (findViewById<View>(R.id.textViewHelp) as? TextView)?.setText(resText)
        }
    }

    override fun getItemCount(): Int = pinIcons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingPinHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_help_pin_program, parent, false)
        return OnboardingPinHolder(view)
    }
}
