package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;

/**
 * Views of view_upload_receipt that its custom view looks up itself and hands to this binding.
 */
public final class ViewUploadReceiptBinding {
  @NonNull
  public final AppCompatButton buttonPhoto;

  public ViewUploadReceiptBinding(@NonNull AppCompatButton buttonPhoto) {
    this.buttonPhoto = buttonPhoto;
  }
}
