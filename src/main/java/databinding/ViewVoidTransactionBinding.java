package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;

/**
 * Views of view_voidtransaction_detail that its custom view looks up itself and hands to this binding.
 */
public final class ViewVoidTransactionBinding {
  @NonNull
  public final AppCompatButton buttonShowTransaction;

  @NonNull
  public final TextView textViewVoidDesc;

  public ViewVoidTransactionBinding(@NonNull AppCompatButton buttonShowTransaction, @NonNull TextView textViewVoidDesc) {
    this.buttonShowTransaction = buttonShowTransaction;
    this.textViewVoidDesc = textViewVoidDesc;
  }
}
