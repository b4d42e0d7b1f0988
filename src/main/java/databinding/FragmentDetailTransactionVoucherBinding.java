/*
 * Holds the views of the voucher transaction-detail layout. Its fields match the activation
 * binding's, except that the list is rvEVoucher rather than recyclerSkuItem. inflate creates the
 * tree without a parent and passes it to bind. bind finds each view by ID and gives them to the
 * private constructor in its parameter order, and it also accepts a root inflated elsewhere. No
 * lookup is checked, so an absent ID leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailContentBoldHorizontalView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailCopyableContentView;
import com.eldarel.partner.ui.history.customviews.TransactionDetailHeaderGeneralView;
import com.eldarel.partner.view.PartnerToolbar;
import com.google.android.material.button.MaterialButton;
import id.tada.partner.R;

/**
 * Views of fragment_detail_transaction_voucher: the toolbar, the transaction's rows, items and
 * total in the scroll view, the finish button and the footer.
 */
public final class FragmentDetailTransactionVoucherBinding implements androidx.viewbinding.ViewBinding {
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

  /**
   * Shares its type with transactionIdView, so their arguments in bind can be swapped without a
   * compile error.
   */
  @NonNull
  public final TransactionDetailCopyableContentView cardNumberView;

  /**
   * Looked up under R.id.rvEVoucher, not recyclerSkuItem, so code shared with the other detail
   * bindings must read this field instead.
   */
  @NonNull
  public final RecyclerView rvEVoucher;

  @NonNull
  public final TransactionDetailContentBoldHorizontalView summaryView;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final LinearLayout footerArea;

  private FragmentDetailTransactionVoucherBinding(@NonNull View rootView,
      @NonNull PartnerToolbar toolbar,
      @NonNull NestedScrollView scrollView,
      @NonNull TransactionDetailHeaderGeneralView headerView,
      @NonNull TransactionDetailCopyableContentView transactionIdView,
      @NonNull TransactionDetailCopyableContentView cardNumberView,
      @NonNull RecyclerView rvEVoucher,
      @NonNull TransactionDetailContentBoldHorizontalView summaryView,
      @NonNull MaterialButton buttonFinish,
      @NonNull LinearLayout footerArea) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.transactionIdView = transactionIdView;
    this.cardNumberView = cardNumberView;
    this.rvEVoucher = rvEVoucher;
    this.summaryView = summaryView;
    this.buttonFinish = buttonFinish;
    this.footerArea = footerArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root unattached, and its layout_ attributes are not applied because
   * there is no parent to build layout params. The caller adds it to a container.
   */
  @NonNull
  public static FragmentDetailTransactionVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_detail_transaction_voucher, null, false));
  }

  /**
   * Every findViewById result is cast to the matching constructor parameter type, so a view of
   * another class under one of these IDs throws ClassCastException here.
   */
  @NonNull
  public static FragmentDetailTransactionVoucherBinding bind(@NonNull View rootView) {
    return new FragmentDetailTransactionVoucherBinding(rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.headerView),
        rootView.findViewById(R.id.transactionIdView),
        rootView.findViewById(R.id.cardNumberView),
        rootView.findViewById(R.id.rvEVoucher),
        rootView.findViewById(R.id.summaryView),
        rootView.findViewById(R.id.buttonFinish),
        rootView.findViewById(R.id.footerArea));
  }
}
