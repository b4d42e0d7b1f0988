/*
 * Forwards any click to the callback with the entry fixed at construction.
 */
package app.menu

import android.view.View

class MainMenuClickListener(private val item: MainMenu, private val onItemClick: (MainMenu) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        onItemClick(item)
    }
}
