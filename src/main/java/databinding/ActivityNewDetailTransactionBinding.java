package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import id.tada.partner.R;

/**
 * Views of activity_new_detail_transaction: only the root, which holds the nav host
 * nav_host_fragment_transaction that the activity finds by id.
 */
public final class ActivityNewDetailTransactionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityNewDetailTransactionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityNewDetailTransactionBinding(
        inflater.inflate(R.layout.activity_new_detail_transaction, null, false));
  }
}
