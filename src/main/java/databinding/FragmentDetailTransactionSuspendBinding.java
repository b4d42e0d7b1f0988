package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailCopyableContentView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailHeaderGeneralView;
import com.eldarel.partner.view.PartnerToolbar;
import id.tada.partner.R;

/**
 * Views of fragment_detail_transaction_suspend: the toolbar and the transaction's rows in the
 * scroll view.
 */
public final class FragmentDetailTransactionSuspendBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PartnerToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TransactionDetailHeaderGeneralView headerView;

  @NonNull
  public final TransactionDetailCopyableContentView transactionIdView;

  @NonNull
  public final TransactionDetailCopyableContentView cardNumberView;

  private FragmentDetailTransactionSuspendBinding(@NonNull View rootView,
      @NonNull PartnerToolbar toolbar,
      @NonNull NestedScrollView scrollView,
      @NonNull TransactionDetailHeaderGeneralView headerView,
      @NonNull TransactionDetailCopyableContentView transactionIdView,
      @NonNull TransactionDetailCopyableContentView cardNumberView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.transactionIdView = transactionIdView;
    this.cardNumberView = cardNumberView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTransactionSuspendBinding bind(@NonNull View rootView) {
    return new FragmentDetailTransactionSuspendBinding(rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.headerView),
        rootView.findViewById(R.id.transactionIdView),
        rootView.findViewById(R.id.cardNumberView));
  }
}
