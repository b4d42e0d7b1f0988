/*
 * Binds the three parts of a titled text input: the edit field, its TextInputLayout and a title.
 * It works on an existing view through bind, or on a freshly inflated row through inflate, which
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.tada.partner.R;

public final class InputFieldBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextInputEditText etInputText;

  public final TextInputLayout tilInputText;

  public final TextView tvFieldTitle;

  public InputFieldBinding(LinearLayout rootView, TextInputEditText etInputText,
      TextInputLayout tilInputText, TextView tvFieldTitle) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.tilInputText = tilInputText;
    this.tvFieldTitle = tvFieldTitle;
  }

  /**
   * Searches in the order etInputText, tilInputText, tvFieldTitle; each found child is cast to its
   * field type, so a child of another type throws ClassCastException instead of the missing-id
   * NullPointerException.
   */
  public static InputFieldBinding bind(View view) {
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

      return new InputFieldBinding((LinearLayout) view, etInputText, tilInputText,
          tvFieldTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes false to the inflater so parent only supplies layout params, attaches root itself when
   * attachToParent is true, then binds. A null parent with attachToParent true fails at addView.
   */
  public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_text, parent, false);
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
