/*
 * When the dialog this listener is attached to is shown, it moves input focus into the edit text
 * of the delivery-number field found inside the given view.
 */
package e.a.a.a.c.franchisedetail

import android.content.DialogInterface
import android.view.View
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout

internal class AwbInputFocusListener(private val inputResiView: View) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val deliveryNumber = inputResiView.findViewById<TextInputLayout>(ViewIds.textInputDeliveryNumber)
        deliveryNumber.editText?.requestFocus()
    }
}
