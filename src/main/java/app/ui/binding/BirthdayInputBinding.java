/*
 * Wraps a layout whose root view is itself the birthday input view. `bind` looks up the child with
 * id `bdView` and casts the given root to the same type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldarel.partner.view.BirthdayInputTextView;

import id.tada.partner.R;

public final class BirthdayInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final BirthdayInputTextView rootView;

  @NonNull
  public final BirthdayInputTextView birthdayView;

  public BirthdayInputBinding(@NonNull BirthdayInputTextView rootView,
      @NonNull BirthdayInputTextView birthdayView) {
    this.rootView = rootView;
    this.birthdayView = birthdayView;
  }

  @NonNull
  public static BirthdayInputBinding bind(@NonNull View rootView) {
    BirthdayInputTextView birthdayView = rootView.findViewById(R.id.bdView);
    // A missing child is reported by its id name instead of leaving a null field.
    if (birthdayView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bdView"));
    }
    // The cast throws ClassCastException if the root view is not a `BirthdayInputTextView`.
    return new BirthdayInputBinding((BirthdayInputTextView) rootView, birthdayView);
  }

  @Override
  public BirthdayInputTextView getRoot() {
    return rootView;
  }
}
