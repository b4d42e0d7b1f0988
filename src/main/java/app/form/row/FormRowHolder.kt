/*
 * Supplies the base class for every form row, with the bind contract the adapter calls for each
 * position and a shared lookup that maps field keys to localized hints.
 */
package app.form.row

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form.CustomerForm
import id.tada.partner.R

abstract class FormRowHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Keys are matched case-insensitively, so "EMAIL" gets the email hint. An unknown key such as
     * "address" is returned as its own hint.
     */
    fun getHintForKey(context: Context, key: String): String = when {
        key.equals("name", true) -> context.getString(R.string.form_hint_name)
        key.equals("email", true) -> context.getString(R.string.form_hint_email)
        key.equals("birthday", true) -> context.getString(R.string.form_hint_birthday)
        key.equals("phone", true) -> context.getString(R.string.form_hint_phone)
        key.equals("city", true) -> context.getString(R.string.form_hint_city)
        else -> key
    }

    abstract fun bind(model: CustomerForm)
}
