/*
 * Binds a phone number row, with title, country code, edit field and helper text, either to an
 * existing view through bind or to a freshly inflated row through inflate. bind needs six children
 * present before it builds the binding, and getRoot returns the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import id.tada.partner.R;

public final class PhoneInputBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText etInputText;

  public final TextView helperText;

  public final AppCompatTextView tvCountryCode;

  public final TextView tvFieldTitle;

  public final LinearLayout viewGroupPhoneNumber;

  /**
   * Assigns the references as passed with no checks, so code that calls this directly instead of
   * bind must supply non-null views itself.
   */
  public PhoneInputBinding(ConstraintLayout rootView, TextInputEditText etInputText,
      TextView helperText, ConstraintLayout tilInputText, AppCompatTextView tvCountryCode,
      TextView tvFieldTitle, LinearLayout viewGroupPhoneNumber) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.helperText = helperText;
    this.tvCountryCode = tvCountryCode;
    this.tvFieldTitle = tvFieldTitle;
    this.viewGroupPhoneNumber = viewGroupPhoneNumber;
  }

  public static PhoneInputBinding bind(View view) {
    String missingId;
    // Searches etInputText, helperText, tilInputText, tvCountryCode, tvFieldTitle,
    // viewGroupPhoneNumber in that order; with helperText absent, the exception message ends
    // helperText and the four later ids are never looked up.
    missingId: {
      TextInputEditText etInputText = (TextInputEditText) view.findViewById(R.id.etInputText);
      if (etInputText == null) {
        missingId = "etInputText";
        break missingId;
      }

      TextView helperText = (TextView) view.findViewById(R.id.helperText);
      if (helperText == null) {
        missingId = "helperText";
        break missingId;
      }

      // tilInputText is cast to ConstraintLayout here, so the layout must hold that type under
      // this id or the cast throws ClassCastException.
      ConstraintLayout tilInputText = (ConstraintLayout) view.findViewById(R.id.tilInputText);
      if (tilInputText == null) {
        missingId = "tilInputText";
        break missingId;
      }

      AppCompatTextView tvCountryCode = (AppCompatTextView) view.findViewById(R.id.tvCountryCode);
      if (tvCountryCode == null) {
        missingId = "tvCountryCode";
        break missingId;
      }

      TextView tvFieldTitle = (TextView) view.findViewById(R.id.tvFieldTitle);
      if (tvFieldTitle == null) {
        missingId = "tvFieldTitle";
        break missingId;
      }

      LinearLayout viewGroupPhoneNumber = (LinearLayout) view.findViewById(R.id.viewGroupPhoneNumber);
      if (viewGroupPhoneNumber == null) {
        missingId = "viewGroupPhoneNumber";
        break missingId;
      }

      return new PhoneInputBinding((ConstraintLayout) view, etInputText, helperText,
          tilInputText, tvCountryCode, tvFieldTitle, viewGroupPhoneNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates row_item_input_phone against parent without attaching, adds it when attachToParent is
   * true, and hands it to bind.
   */
  public static PhoneInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
