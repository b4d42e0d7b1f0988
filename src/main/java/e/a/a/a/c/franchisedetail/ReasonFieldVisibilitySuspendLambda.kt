/*
 * Shows the free-text reason field only while the checked id is radioButtonOther. For any other id
 * it sets the field to GONE, so it takes no space in the layout.
 */
package e.a.a.a.c.franchisedetail

import android.view.View
import android.widget.RadioGroup
import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import id.tada.partner.R
import kotlinx.coroutines.CoroutineScope

internal class ReasonFieldVisibilitySuspendLambda(private val rootView: View) : Function3<CoroutineScope, RadioGroup?, Int, Unit> {
    override fun invoke(scope: CoroutineScope, group: RadioGroup?, id: Int) {
        rootView.findViewById<TextInputLayout>(ViewIds.textInputLayout3).apply {
            visibility = when (id) {
                R.id.radioButtonOther -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
