package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_header_title_general that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailHeaderTitleGeneralBinding {
  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  public ViewTransactionDetailHeaderTitleGeneralBinding(@NonNull TextView labelAmount, @NonNull TextView labelSubtitle, @NonNull TextView labelTitle) {
    this.labelAmount = labelAmount;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
  }
}
