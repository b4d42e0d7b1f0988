/*
 * Forwards a tap on an option row to the itemClick callback of the adapter that owns that row,
 * passing the option the row was bound to.
 */
package app.ui.balance

import android.view.View
import app.form.CustomerForm

class OptionClickListener(val holder: OptionSelectFragment.OptionAdapter.OptionViewHolder, val option: CustomerForm.Option) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.optionAdapter.itemClick(option)
    }
}
