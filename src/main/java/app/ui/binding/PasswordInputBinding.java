/*
 * Binds a password row, an edit field inside a TextInputLayout plus a question text and an info
 * label, either from an existing view via bind or from a new row via inflate, which delegates to
 * bind. The root is kept in rootView_ and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.tada.partner.R;

public final class PasswordInputBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView_;

  public final TextInputEditText edPassword;

  public final AppCompatTextView lbInfo;

  public final TextInputLayout tilPassword;

  public final TextView tvQuestion;

  /**
   * Stores the references as given without checking them; bind is what guarantees each one is
   * non-null.
   */
  public PasswordInputBinding(ConstraintLayout rootView,
      TextInputEditText edPassword, AppCompatTextView lbInfo, TextInputLayout tilPassword,
      TextView tvQuestion) {
    this.rootView_ = rootView;
    this.edPassword = edPassword;
    this.lbInfo = lbInfo;
    this.tilPassword = tilPassword;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Checks edPassword, lbInfo, tilPassword, tvQuestion in that order and throws at the first
   * absent one, naming its id; the root itself is cast to ConstraintLayout last.
   */
  public static PasswordInputBinding bind(View view) {
    String missingId;
    missingId: {
      TextInputEditText edPassword = (TextInputEditText) view.findViewById(R.id.edPassword);
      if (edPassword == null) {
        missingId = "edPassword";
        break missingId;
      }

      AppCompatTextView lbInfo = (AppCompatTextView) view.findViewById(R.id.lbInfo);
      if (lbInfo == null) {
        missingId = "lbInfo";
        break missingId;
      }

      TextInputLayout tilPassword = (TextInputLayout) view.findViewById(R.id.tilPassword);
      if (tilPassword == null) {
        missingId = "tilPassword";
        break missingId;
      }

      TextView tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
      if (tvQuestion == null) {
        missingId = "tvQuestion";
        break missingId;
      }

      return new PasswordInputBinding((ConstraintLayout) view, edPassword, lbInfo,
          tilPassword, tvQuestion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates row_item_input_password without attaching, adds root to parent only if asked, then
   * binds it, so a missing child throws after any add has already happened.
   */
  public static PasswordInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }
}
