/*
 * Holds the views of the subscription transaction-detail layout: the toolbar, the scroll view, the
 * receipt upload, the finish button and the footer. There is no inflate, so a caller inflates the
 * layout itself and passes the root to bind. bind looks the five views up by ID and stores them
 * along with the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailUploadReceiptView;
import com.eldarel.partner.view.PartnerToolbar;
import com.google.android.material.button.MaterialButton;
import id.tada.partner.R;

/**
 * Views of fragment_detail_transaction_subscription: the toolbar, the scroll view, the receipt
 * upload, the finish button and the footer.
 */
public final class FragmentDetailTransactionSubscriptionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PartnerToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TransactionDetailUploadReceiptView uploadReceiptView;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final LinearLayout footerArea;

  /**
   * Private, so bind is the only entry point.
   */
  private FragmentDetailTransactionSubscriptionBinding(@NonNull View rootView,
      @NonNull PartnerToolbar toolbar,
      @NonNull NestedScrollView scrollView,
      @NonNull TransactionDetailUploadReceiptView uploadReceiptView,
      @NonNull MaterialButton buttonFinish,
      @NonNull LinearLayout footerArea) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.uploadReceiptView = uploadReceiptView;
    this.buttonFinish = buttonFinish;
    this.footerArea = footerArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must come from fragment_detail_transaction_subscription or from a layout with the
   * same IDs. The lookups are unchecked, so any absent ID becomes a null field, and a view of the
   * wrong class throws ClassCastException.
   */
  @NonNull
  public static FragmentDetailTransactionSubscriptionBinding bind(@NonNull View rootView) {
    return new FragmentDetailTransactionSubscriptionBinding(rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.uploadReceiptView),
        rootView.findViewById(R.id.buttonFinish),
        rootView.findViewById(R.id.footerArea));
  }
}
