package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_content_bold_horizontal that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailContentBoldHorizontalBinding {
  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  public ViewTransactionDetailContentBoldHorizontalBinding(@NonNull TextView textViewContent, @NonNull TextView textViewTitle) {
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }
}
