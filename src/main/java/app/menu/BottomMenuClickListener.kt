/*
 * Sends any click to the holder's onItemClick with its bound entry.
 */
package app.menu

import android.view.View

class BottomMenuClickListener(private val holder: BottomMenuAdapter.BottomMenuHolder, private val item: BottomMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(item)
    }
}
