/*
 * Generic base view holder that only passes the item view to RecyclerView.
 */
package app.base.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T> : RecyclerView.ViewHolder {

    constructor(
        itemView: View
    ) : super(itemView)
}
