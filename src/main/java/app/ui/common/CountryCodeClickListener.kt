/*
 * On a row tap, passes the country at the captured position to the owning adapter's itemClick.
 */
package app.ui.common

import android.view.View

class CountryCodeClickListener(
    private val holder: CountryCodeAdapter.CountryCodeViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.itemClick(holder.adapter.countries[position])
    }
}
