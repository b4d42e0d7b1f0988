/*
 * Binds the upload-receipt layout by looking up four required views under the given root: the
 * ContentUploadReceipt form, and the failed, process and success panels, each wrapped in Panel so
 * that only its root is exposed. bind is the only way to build the binding. A missing id throws
 * before any field is set, so the layout and these ids must stay in step.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.eldarel.partner.ui.history.customviews.ContentUploadReceipt;
import id.tada.partner.R;

/**
 * Views of view_transaction_detail_upload_receipt: the upload form (a ContentUploadReceipt) and
 * the included success, failed and process panels, of which only the roots are used.
 */
public final class ViewTransactionDetailUploadReceiptBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentUploadReceipt contentUploadReceipt;

  @NonNull
  public final Panel contentUploadReceiptFailed;

  @NonNull
  public final Panel contentUploadReceiptProcess;

  @NonNull
  public final Panel contentUploadReceiptSuccess;

  private ViewTransactionDetailUploadReceiptBinding(@NonNull View rootView,
      @NonNull ContentUploadReceipt contentUploadReceipt, @NonNull Panel contentUploadReceiptFailed,
      @NonNull Panel contentUploadReceiptProcess, @NonNull Panel contentUploadReceiptSuccess) {
    this.rootView = rootView;
    this.contentUploadReceipt = contentUploadReceipt;
    this.contentUploadReceiptFailed = contentUploadReceiptFailed;
    this.contentUploadReceiptProcess = contentUploadReceiptProcess;
    this.contentUploadReceiptSuccess = contentUploadReceiptSuccess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailUploadReceiptBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order: form, then the failed, process and success
    // panels. Swapping two panel ids here would show the wrong panel without any error.
    return new ViewTransactionDetailUploadReceiptBinding(rootView,
        required(rootView, R.id.contentUploadReceipt),
        new Panel(required(rootView, R.id.contentUploadReceiptFailed)),
        new Panel(required(rootView, R.id.contentUploadReceiptProcess)),
        new Panel(required(rootView, R.id.contentUploadReceiptSuccess)));
  }

  /**
   * T is inferred at each call site, so a view of the wrong class for an id fails with
   * ClassCastException in bind, not here.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message uses the resource name rather than the raw int, so the missing layout entry
      // can be found.
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** An included panel of the layout; only its root view is used. */
  public static final class Panel implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Package-private, so in this package only bind creates panels.
     */
    Panel(@NonNull View rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
