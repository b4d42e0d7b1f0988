/*
 * Holds five views of an option-picker screen. The constructor only stores the views it is given,
 * and getRoot returns the LinearLayout root.
 */
package com.eldarel.partner.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_select_option; OptionSelectBinder looks them up and builds this binding.
 */
public final class FragmentSelectOptionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is typed LinearLayout, so getRoot returns it without a cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  public FragmentSelectOptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bClose,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
