/*
 * Binds the etInputText, tilInputText and tvFieldTitle children of an inflated view, the same ids
 * InputFieldBinding uses. It offers only bind and no inflate, so the caller supplies the inflated
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.tada.partner.R;

public final class SecondInputFieldBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextInputEditText etInputText;

  public final TextInputLayout tilInputText;

  public final TextView tvFieldTitle;

  public SecondInputFieldBinding(LinearLayout rootView, TextInputEditText etInputText,
      TextInputLayout tilInputText, TextView tvFieldTitle) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.tilInputText = tilInputText;
    this.tvFieldTitle = tvFieldTitle;
  }

  /**
   * Checks the three ids in order and throws NullPointerException naming the first absent one;
   * missingId is assigned on every path that reaches the throw, as Java's definite-assignment rule
   * requires.
   */
  public static SecondInputFieldBinding bind(View view) {
    String missingId;
    missingId: {
      TextInputEditText etInputText = (TextInputEditText) view.findViewById(R.id.etInputText);
      if (etInputText == null) {
        missingId = "etInputText";
        break missingId;
      }

      TextInputLayout tilInputText = (TextInputLayout) view.findViewById(R.id.tilInputText);
      if (tilInputText == null) {
        missingId = "tilInputText";
        break missingId;
      }

      TextView tvFieldTitle = (TextView) view.findViewById(R.id.tvFieldTitle);
      if (tvFieldTitle == null) {
        missingId = "tvFieldTitle";
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new SecondInputFieldBinding((LinearLayout) view, etInputText, tilInputText,
          tvFieldTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
