/*
 * Finds the lbInfo, rgAnswers and tvQuestion children of an inflated view once and keeps them as
 * fields, so callers skip repeated lookups. getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import id.tada.partner.R;

public final class ChoiceQuestionBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView lbInfo;

  public final RadioGroup rgAnswers;

  public final TextView tvQuestion;

  public ChoiceQuestionBinding(LinearLayout rootView, AppCompatTextView lbInfo,
      RadioGroup rgAnswers, TextView tvQuestion) {
    this.rootView = rootView;
    this.lbInfo = lbInfo;
    this.rgAnswers = rgAnswers;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Looks children up in the order lbInfo, rgAnswers, tvQuestion and stops at the first that is
   * absent; with rgAnswers missing it throws "Missing required view with ID: rgAnswers" and never
   * searches for tvQuestion.
   */
  public static ChoiceQuestionBinding bind(View view) {
    String missingId;
    missingId: {
      AppCompatTextView lbInfo = (AppCompatTextView) view.findViewById(R.id.lbInfo);
      if (lbInfo == null) {
        missingId = "lbInfo";
        break missingId;
      }

      RadioGroup rgAnswers = (RadioGroup) view.findViewById(R.id.rgAnswers);
      if (rgAnswers == null) {
        missingId = "rgAnswers";
        break missingId;
      }

      TextView tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
      if (tvQuestion == null) {
        missingId = "tvQuestion";
        break missingId;
      }

      // The root cast comes only after every child is found, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id message.
      return new ChoiceQuestionBinding((LinearLayout) view, lbInfo,
          rgAnswers, tvQuestion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
