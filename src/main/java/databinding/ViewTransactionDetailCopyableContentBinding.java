package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;

/**
 * Views of view_transaction_detail_copyable_content that its custom view looks up itself and hands to this binding.
 */
public final class ViewTransactionDetailCopyableContentBinding {
  @NonNull
  public final AppCompatButton buttonCopy;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  public ViewTransactionDetailCopyableContentBinding(@NonNull AppCompatButton buttonCopy, @NonNull TextView textViewContent, @NonNull TextView textViewTitle) {
    this.buttonCopy = buttonCopy;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }
}
