/*
 * bind finds each of the eleven child views by id under the given root and fails on the first one
 * that is missing. The constructor is private and is called only from bind, so every instance
 * holds views that were all found. getRoot returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import id.tada.partner.R;

/**
 * Views of the order filter sheet (layout dialog_order_filter): sort radios, order-type check
 * boxes and the close, reset and apply buttons.
 */
public final class DialogOrderFilterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind, which getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonReset;

  /**
   * Found by the id button_apply, whose name differs from the field's name and is the name used in
   * the error message.
   */
  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final CheckBox checkboxDineIn;

  @NonNull
  public final CheckBox checkboxTakeaway;

  @NonNull
  public final CheckBox checkboxDelivery;

  @NonNull
  public final CheckBox checkboxDeliveryLater;

  @NonNull
  public final RadioGroup sortingRadioGroup;

  /**
   * The three radio fields are found by the snake_case ids radio_delivery_time,
   * radio_order_time_asc and radio_order_time_desc.
   */
  @NonNull
  public final RadioButton radioDeliveryTime;

  @NonNull
  public final RadioButton radioOrderTimeAsc;

  @NonNull
  public final RadioButton radioOrderTimeDesc;

  /**
   * Only stores the references it is given, with no lookup or checks of its own.
   */
  private DialogOrderFilterBinding(@NonNull View rootView, @NonNull AppCompatImageButton buttonClose,
      @NonNull MaterialButton buttonReset, @NonNull MaterialButton buttonApply,
      @NonNull CheckBox checkboxDineIn, @NonNull CheckBox checkboxTakeaway,
      @NonNull CheckBox checkboxDelivery, @NonNull CheckBox checkboxDeliveryLater,
      @NonNull RadioGroup sortingRadioGroup, @NonNull RadioButton radioDeliveryTime,
      @NonNull RadioButton radioOrderTimeAsc, @NonNull RadioButton radioOrderTimeDesc) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonReset = buttonReset;
    this.buttonApply = buttonApply;
    this.checkboxDineIn = checkboxDineIn;
    this.checkboxTakeaway = checkboxTakeaway;
    this.checkboxDelivery = checkboxDelivery;
    this.checkboxDeliveryLater = checkboxDeliveryLater;
    this.sortingRadioGroup = sortingRadioGroup;
    this.radioDeliveryTime = radioDeliveryTime;
    this.radioOrderTimeAsc = radioOrderTimeAsc;
    this.radioOrderTimeDesc = radioOrderTimeDesc;
  }

  @NonNull
  public static DialogOrderFilterBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's parameter order. Each require result is cast to its
    // parameter's type, so a view of another class under that id throws ClassCastException here.
    return new DialogOrderFilterBinding(rootView,
        require(rootView, R.id.buttonClose, "buttonClose"),
        require(rootView, R.id.buttonReset, "buttonReset"),
        require(rootView, R.id.button_apply, "button_apply"),
        require(rootView, R.id.checkboxDineIn, "checkboxDineIn"),
        require(rootView, R.id.checkboxTakeaway, "checkboxTakeaway"),
        require(rootView, R.id.checkboxDelivery, "checkboxDelivery"),
        require(rootView, R.id.checkboxDeliveryLater, "checkboxDeliveryLater"),
        require(rootView, R.id.sortingRadioGroup, "sortingRadioGroup"),
        require(rootView, R.id.radio_delivery_time, "radio_delivery_time"),
        require(rootView, R.id.radio_order_time_asc, "radio_order_time_asc"),
        require(rootView, R.id.radio_order_time_desc, "radio_order_time_desc"));
  }

  /**
   * Searches the root and its descendants, and returns the first view that has the id.
   */
  private static <T extends View> T require(View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    // Null means no view under the root has this id. The exception names the missing id so a
    // mismatched layout is easy to find.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same view that bind received, not a copy or a new lookup.
    return rootView;
  }
}
