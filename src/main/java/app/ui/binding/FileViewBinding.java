/*
 * Wraps a layout whose root is itself a file input view. `bind` finds the child with id `imView`,
 * throws with that id if it is absent, and casts the root view to the same type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldarel.partner.view.FileInputView;

import id.tada.partner.R;

public final class FileViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FileInputView rootView;

  @NonNull
  public final FileInputView fileInputView;

  public FileViewBinding(@NonNull FileInputView rootView,
      @NonNull FileInputView fileInputView) {
    this.rootView = rootView;
    this.fileInputView = fileInputView;
  }

  @NonNull
  public static FileViewBinding bind(@NonNull View rootView) {
    FileInputView fileInputView = rootView.findViewById(R.id.imView);
    if (fileInputView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imView"));
    }
    // Throws ClassCastException if the root is not a `FileInputView`.
    return new FileViewBinding((FileInputView) rootView, fileInputView);
  }

  @Override
  public FileInputView getRoot() {
    return rootView;
  }
}
