/*
 * Holds the views of otp_generation: a back control, the generate button and three text views.
 * inflate creates the tree without a parent and passes it to bind, which hands the root to the
 * private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import id.tada.partner.R;

/**
 * Views of otp_generation, as OrderOtpGenerationActivity and its state collector read them.
 */
public final class OtpGenerationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class under bBack is accepted without a cast failure.
   */
  @NonNull
  public final View bBack;

  @NonNull
  public final View buttonGenerateCode;

  @NonNull
  public final TextView textViewLabelOrder;

  @NonNull
  public final TextView textViewOtpCode;

  @NonNull
  public final TextView textViewVerificationTitle;

  /**
   * The constructor finds all five views itself rather than receiving them from bind. None is
   * checked, so an absent ID leaves its field null.
   */
  private OtpGenerationBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.bBack = rootView.findViewById(R.id.bBack);
    this.buttonGenerateCode = rootView.findViewById(R.id.buttonGenerateCode);
    this.textViewLabelOrder = rootView.findViewById(R.id.textViewLabelOrder);
    this.textViewOtpCode = rootView.findViewById(R.id.textViewOtpCode);
    this.textViewVerificationTitle = rootView.findViewById(R.id.textViewVerificationTitle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.otp_generation, null, false));
  }

  @NonNull
  public static OtpGenerationBinding bind(@NonNull View rootView) {
    return new OtpGenerationBinding(rootView);
  }
}
