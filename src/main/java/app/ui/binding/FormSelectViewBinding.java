/*
 * Inflates the form select layout and binds its five named children in one step, returning a
 * binding whose getRoot is the inflated root. Unlike the bindings that declare bind, the lookups
 * happen inside inflate itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.tada.partner.R;

public final class FormSelectViewBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clSelect;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView lbInfo;

  public final TextView tvContent;

  public final TextView tvTitle;

  public FormSelectViewBinding(ConstraintLayout rootView, ConstraintLayout clSelect,
      AppCompatImageView ivIcon, AppCompatTextView lbInfo, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.ivIcon = ivIcon;
    this.lbInfo = lbInfo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static FormSelectViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params for root; the add below
    // then attaches it only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_form_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on root in the order clSelect, ivIcon, lbInfo, tvContent, tvTitle, and the first
    // miss breaks out to the throw; with ivIcon absent, the message ends ivIcon and the last three
    // ids are never searched.
    String missingId;
    missingId: {
      ConstraintLayout clSelect = (ConstraintLayout) root.findViewById(R.id.clSelect);
      if (clSelect == null) {
        missingId = "clSelect";
        break missingId;
      }

      AppCompatImageView ivIcon = (AppCompatImageView) root.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      AppCompatTextView lbInfo = (AppCompatTextView) root.findViewById(R.id.lbInfo);
      if (lbInfo == null) {
        missingId = "lbInfo";
        break missingId;
      }

      TextView tvContent = (TextView) root.findViewById(R.id.tvContent);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      TextView tvTitle = (TextView) root.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new FormSelectViewBinding((ConstraintLayout) root, clSelect, ivIcon,
          lbInfo, tvContent, tvTitle);
    }
    // When attachToParent is true, root has already been added to parent by the time this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
