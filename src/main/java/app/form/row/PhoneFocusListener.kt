/*
 * Focus listener for the phone row that gives the number container an orange outline while the
 * field has focus and a gray outline when it loses focus.
 */
package app.form.row

import android.view.View
import app.ui.binding.PhoneInputBinding as RowItemInputPhoneBinding
import id.tada.partner.R

class PhoneFocusListener(
    private val binding: RowItemInputPhoneBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.viewGroupPhoneNumber.setBackgroundResource(R.drawable.bg_corner_radius_orange_small_stroke)
        } else {
            binding.viewGroupPhoneNumber.setBackgroundResource(R.drawable.bg_corner_radius_gray_small_stroke)
        }
    }
}
