/*
 * Holds the views of a filter sheet with a `CoordinatorLayout` root: apply, close and reset
 * buttons, four checkboxes, and three radio buttons in a radio group. There is no `bind` or
 * `inflate` here, so callers must find the views themselves and pass them to the constructor. The
 * constructor keeps twelve of the views it receives as fields, and `getRoot` returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class FilterSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final CheckBox checkBoxFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Takes twenty views but stores twelve: `divider`, `filterLayout`, `sortLayout`, `titleFilter`,
   * `scrollView`, `titleSheet`, `titleText` and `viewHandle` are accepted and then dropped.
   * Callers must keep the parameter order, because many arguments share a type and a swap would
   * still compile.
   */
  public FilterSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull ImageButton closeButton,
      @NonNull MaterialButton resetButton, @NonNull CheckBox checkBoxOne,
      @NonNull CheckBox checkBoxTwo, @NonNull CheckBox checkBoxThree,
      @NonNull CheckBox checkBoxFour, @NonNull View divider, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull TextView titleFilter, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull NestedScrollView scrollView, @NonNull RadioGroup radioGroup,
      @NonNull ConstraintLayout titleSheet, @NonNull TextView titleText,
      @NonNull View viewHandle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxFour = checkBoxFour;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioGroup = radioGroup;
  }

  /**
   * Returns the same `CoordinatorLayout` that was passed as the first constructor argument.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
