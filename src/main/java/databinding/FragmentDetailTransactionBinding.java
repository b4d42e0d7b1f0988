package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import id.tada.partner.R;

/**
 * Views of fragment_detail_transaction as the newer detail screen reads them: the toolbar with
 * its close button, and the error text shown when the transaction cannot be loaded.
 */
public final class FragmentDetailTransactionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textViewError;

  private FragmentDetailTransactionBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_detail_transaction, null, false);
    // The layout's first buttonClose is the toolbar's, as findViewById finds it.
    return new FragmentDetailTransactionBinding(root,
        new Toolbar(root.findViewById(R.id.toolbar), root.findViewById(R.id.buttonClose)),
        root.findViewById(R.id.textViewError));
  }

  /** The toolbar part of the layout; only its close button is used. */
  public static final class Toolbar implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageButton buttonClose;

    Toolbar(@NonNull View rootView, @NonNull AppCompatImageButton buttonClose) {
      this.rootView = rootView;
      this.buttonClose = buttonClose;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
