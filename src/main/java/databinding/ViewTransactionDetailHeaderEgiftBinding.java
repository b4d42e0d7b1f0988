package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_header_egift that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailHeaderEgiftBinding {
  @NonNull
  public final AppCompatImageView imageEgift;

  @NonNull
  public final TextView textViewProgram;

  public ViewTransactionDetailHeaderEgiftBinding(@NonNull AppCompatImageView imageEgift, @NonNull TextView textViewProgram) {
    this.imageEgift = imageEgift;
    this.textViewProgram = textViewProgram;
  }
}
