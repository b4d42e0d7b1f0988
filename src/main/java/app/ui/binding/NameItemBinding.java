/*
 * Binds a list-item layout whose `LinearLayout` root contains a single name text view. `bind`
 * finds the view with id `tvName`, throws naming that id if it is absent, and casts the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import id.tada.partner.R;

public final class NameItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nameView;

  public NameItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @NonNull
  public static NameItemBinding bind(@NonNull View rootView) {
    AppCompatTextView nameView = rootView.findViewById(R.id.tvName);
    if (nameView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
    }
    // The cast throws ClassCastException if the item root is not a `LinearLayout`.
    return new NameItemBinding((LinearLayout) rootView, nameView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
