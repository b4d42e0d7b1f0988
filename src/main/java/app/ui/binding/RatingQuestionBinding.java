/*
 * Binds a rating question view: bind finds lbInfo, a ScaleRatingBar, an answer text and a question
 * text once and keeps them as fields, and getRoot returns the view passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.willy.ratingbar.ScaleRatingBar;

import id.tada.partner.R;

public final class RatingQuestionBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView lbInfo;

  public final ScaleRatingBar ratingBar;

  public final TextView tvAnswer;

  public final TextView tvQuestion;

  public RatingQuestionBinding(LinearLayout rootView, AppCompatTextView lbInfo,
      ScaleRatingBar ratingBar, TextView tvAnswer, TextView tvQuestion) {
    this.rootView = rootView;
    this.lbInfo = lbInfo;
    this.ratingBar = ratingBar;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Looks up lbInfo, ratingBar, tvAnswer, tvQuestion in order. The labeled block lets each failed
   * check jump straight to the single throw with missingId set, so a missing tvAnswer gives a
   * message ending tvAnswer and tvQuestion is never searched.
   */
  public static RatingQuestionBinding bind(View view) {
    String missingId;
    missingId: {
      AppCompatTextView lbInfo = (AppCompatTextView) view.findViewById(R.id.lbInfo);
      if (lbInfo == null) {
        missingId = "lbInfo";
        break missingId;
      }

      ScaleRatingBar ratingBar = (ScaleRatingBar) view.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        missingId = "ratingBar";
        break missingId;
      }

      TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
      if (tvAnswer == null) {
        missingId = "tvAnswer";
        break missingId;
      }

      TextView tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
      if (tvQuestion == null) {
        missingId = "tvQuestion";
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type surfaces as ClassCastException.
      return new RatingQuestionBinding((LinearLayout) view, lbInfo, ratingBar,
          tvAnswer, tvQuestion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
