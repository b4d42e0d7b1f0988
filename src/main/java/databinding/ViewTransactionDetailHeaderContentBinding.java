package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_header_content that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailHeaderContentBinding {
  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textViewContent;

  public ViewTransactionDetailHeaderContentBinding(@NonNull AppCompatImageView imageIcon, @NonNull TextView textViewContent) {
    this.imageIcon = imageIcon;
    this.textViewContent = textViewContent;
  }
}
