/*
 * Binds a row holding a single FormSelectView, either from an existing view via bind or from a
 * newly inflated row_item_input_select via inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldarel.partner.view.FormSelectView;

import id.tada.partner.R;

public final class SelectBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final FormSelectView vSelect;

  public SelectBinding(LinearLayout rootView, FormSelectView vSelect) {
    this.rootView = rootView;
    this.vSelect = vSelect;
  }

  /**
   * With only one child to check, the throw sits inline rather than behind a labeled block; an
   * absent vSelect gives the message ending vSelect.
   */
  public static SelectBinding bind(View view) {
    FormSelectView vSelect = (FormSelectView) view.findViewById(R.id.vSelect);
    if (vSelect == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("vSelect"));
    }

    return new SelectBinding((LinearLayout) view, vSelect);
  }

  public static SelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here, and root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_item_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
