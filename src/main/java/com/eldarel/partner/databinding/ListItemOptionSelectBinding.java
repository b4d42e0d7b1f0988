/*
 * Binds one option row: bind finds the label inside the row and wraps the row and label in this
 * holder. The constructor is private, so bind is the only way to build one.
 */
package com.eldarel.partner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import id.tada.partner.R;

/**
 * Views of list_item_option_select: one option row with its label.
 */
public final class ListItemOptionSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ListItemOptionSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @NonNull
  public static ListItemOptionSelectBinding bind(@NonNull View rootView) {
    // A row layout without tvName fails here at once with a NullPointerException naming the id.
    AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
    }
    // The cast expects the row's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new ListItemOptionSelectBinding((LinearLayout) rootView, tvName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
