/*
 * Builds a FragmentSelectOptionBinding from an already inflated fragment_select_option root by
 * looking up its four child views by ID. Each lookup that finds nothing throws
 * NullPointerException naming the missing ID, so a layout lacking one of them fails when the
 * binding is built instead of later at first use. As a function object from View to binding, it is
 * what OptionSelectFragment hands to viewBinding.
 */
package app.ui.balance

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.databinding.FragmentSelectOptionBinding
import id.tada.partner.R

object OptionSelectBinder : (View) -> FragmentSelectOptionBinding {
  override fun invoke(view: View): FragmentSelectOptionBinding {
    val bClose = view.findViewById<AppCompatImageView>(R.id.bClose)
    if (bClose == null) {
      val missingId = "bClose"
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    if (recyclerView == null) {
      val missingId = "recyclerView"
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
    if (toolbar == null) {
      val missingId = "toolbar"
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val tvToolbarTitle = view.findViewById<TextView>(R.id.tvToolbarTitle)
    if (tvToolbarTitle == null) {
      val missingId = "tvToolbarTitle"
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    val binding = FragmentSelectOptionBinding(
      view as LinearLayout,
      bClose,
      recyclerView,
      toolbar,
      tvToolbarTitle
    )
    return binding
  }
}
