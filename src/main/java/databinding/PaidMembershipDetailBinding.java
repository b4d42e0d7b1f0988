/*
 * Holds the views of the paid membership detail layout, which carries the same set of views as the
 * general transaction-detail binding: the header, the copyable ID and card rows, the item list,
 * the total, the receipt upload, the finish button and the footer. inflate creates the tree
 * without a parent and passes it to bind. bind finds each view by ID under the root and gives them
 * to the private constructor in its parameter order. bind can also take a root inflated elsewhere.
 * No lookup is checked, so an absent ID leaves its field null.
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
import com.eldarel.partner.ui.history.customviews.TransactionDetailUploadReceiptView;
import com.eldarel.partner.view.PartnerToolbar;
import com.google.android.material.button.MaterialButton;
import id.tada.partner.R;

/**
 * Views of paid_membership_detail: the toolbar, the transaction's rows, items and total in the
 * scroll view, the receipt upload, the finish button and the footer.
 */
public final class PaidMembershipDetailBinding implements androidx.viewbinding.ViewBinding {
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
   * Same type as transactionIdView, and swapping the two in bind still compiles, so keep the
   * argument order matched to the constructor.
   */
  @NonNull
  public final TransactionDetailCopyableContentView cardNumberView;

  @NonNull
  public final RecyclerView recyclerSkuItem;

  @NonNull
  public final TransactionDetailContentBoldHorizontalView summaryView;

  @NonNull
  public final TransactionDetailUploadReceiptView uploadReceiptView;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final LinearLayout footerArea;

  private PaidMembershipDetailBinding(@NonNull View rootView,
      @NonNull PartnerToolbar toolbar,
      @NonNull NestedScrollView scrollView,
      @NonNull TransactionDetailHeaderGeneralView headerView,
      @NonNull TransactionDetailCopyableContentView transactionIdView,
      @NonNull TransactionDetailCopyableContentView cardNumberView,
      @NonNull RecyclerView recyclerSkuItem,
      @NonNull TransactionDetailContentBoldHorizontalView summaryView,
      @NonNull TransactionDetailUploadReceiptView uploadReceiptView,
      @NonNull MaterialButton buttonFinish,
      @NonNull LinearLayout footerArea) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.transactionIdView = transactionIdView;
    this.cardNumberView = cardNumberView;
    this.recyclerSkuItem = recyclerSkuItem;
    this.summaryView = summaryView;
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
   * With a null parent the root is not attached and its layout_ attributes are not applied, since
   * no parent builds layout params. The caller must add it.
   */
  @NonNull
  public static PaidMembershipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.paid_membership_detail, null, false));
  }

  /**
   * Each result is cast to its constructor parameter type, so a view of a different class under
   * one of these IDs throws ClassCastException. findViewById searches the root and all its
   * descendants and returns the first view with that ID.
   */
  @NonNull
  public static PaidMembershipDetailBinding bind(@NonNull View rootView) {
    return new PaidMembershipDetailBinding(rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.headerView),
        rootView.findViewById(R.id.transactionIdView),
        rootView.findViewById(R.id.cardNumberView),
        rootView.findViewById(R.id.recyclerSkuItem),
        rootView.findViewById(R.id.summaryView),
        rootView.findViewById(R.id.uploadReceiptView),
        rootView.findViewById(R.id.buttonFinish),
        rootView.findViewById(R.id.footerArea));
  }
}
