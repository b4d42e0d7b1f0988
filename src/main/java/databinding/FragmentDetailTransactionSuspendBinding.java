/*
 * Wraps a root view of the suspend transaction-detail layout and exposes its toolbar and scroll
 * view. A caller inflates the layout and calls bind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.eldarel.partner.view.PartnerToolbar;
import id.tada.partner.R;

/**
 * Views of fragment_detail_transaction_suspend: the toolbar and the scroll view.
 */
public final class FragmentDetailTransactionSuspendBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PartnerToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentDetailTransactionSuspendBinding(@NonNull View rootView,
      @NonNull PartnerToolbar toolbar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both lookups go unchecked and take their types from the constructor parameters. A missing ID
   * gives null, and a mismatched view class throws ClassCastException.
   */
  @NonNull
  public static FragmentDetailTransactionSuspendBinding bind(@NonNull View rootView) {
    return new FragmentDetailTransactionSuspendBinding(rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.scrollView));
  }
}
