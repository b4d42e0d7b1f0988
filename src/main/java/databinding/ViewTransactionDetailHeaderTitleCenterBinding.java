package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_header_title_center that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailHeaderTitleCenterBinding {
  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  public ViewTransactionDetailHeaderTitleCenterBinding(@NonNull TextView labelSubtitle, @NonNull TextView labelTitle) {
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
  }
}
