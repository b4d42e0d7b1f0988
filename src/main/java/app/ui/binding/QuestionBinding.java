/*
 * Binds a question layout with a `LinearLayout` root holding an info label, a checkbox container
 * and the question text. `bind` checks `lbInfo`, `llCheckbox` and `tvQuestion` in that order, and
 * the first one missing stops the lookup and is named in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import id.tada.partner.R;

public final class QuestionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView infoLabel;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView questionView;

  public QuestionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView infoLabel,
      @NonNull LinearLayout checkboxLayout, @NonNull TextView questionView) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.checkboxLayout = checkboxLayout;
    this.questionView = questionView;
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so its value at the throw is the id of the view that was not
    // found.
    String missingId;
    // If only `tvQuestion` is absent, the first two lookups succeed, the third breaks, and the
    // exception message ends with "tvQuestion".
    missingId: {
      missingId = "lbInfo";
      AppCompatTextView infoLabel = rootView.findViewById(R.id.lbInfo);
      if (infoLabel == null) {
        break missingId;
      }

      missingId = "llCheckbox";
      LinearLayout checkboxLayout = rootView.findViewById(R.id.llCheckbox);
      if (checkboxLayout == null) {
        break missingId;
      }

      missingId = "tvQuestion";
      TextView questionView = rootView.findViewById(R.id.tvQuestion);
      if (questionView == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a `LinearLayout` or the cast
      // fails.
      return new QuestionBinding((LinearLayout) rootView, infoLabel, checkboxLayout, questionView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
