/*
 * Binds the image-source picker layout: a `LinearLayout` root with a close icon and camera, file
 * and gallery options. `bind` looks up six children in a fixed order, throws naming the first
 * missing id, and passes all six to the constructor. The constructor stores four of them, while
 * the title layout and title text are only checked for presence.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.tada.partner.R;

public final class ImageSourceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final TextView cameraView;

  @NonNull
  public final TextView fileView;

  @NonNull
  public final TextView galleryView;

  /**
   * `titleLayout` and `titleView` are received but not stored as fields.
   */
  public ImageSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatImageView closeView,
      @NonNull TextView cameraView, @NonNull TextView fileView, @NonNull TextView galleryView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.cameraView = cameraView;
    this.fileView = fileView;
    this.galleryView = galleryView;
  }

  @NonNull
  public static ImageSourceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a `break` it names the view that was missing.
    String missingId;
    // Lookups run in the order shown and stop at the first miss. With `tvFile` absent, `clTitle`,
    // `ivClose` and `tvCamera` pass, the block breaks, and the exception names "tvFile".
    missingId: {
      missingId = "clTitle";
      ConstraintLayout titleLayout = rootView.findViewById(R.id.clTitle);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "ivClose";
      AppCompatImageView closeView = rootView.findViewById(R.id.ivClose);
      if (closeView == null) {
        break missingId;
      }

      missingId = "tvCamera";
      TextView cameraView = rootView.findViewById(R.id.tvCamera);
      if (cameraView == null) {
        break missingId;
      }

      missingId = "tvFile";
      TextView fileView = rootView.findViewById(R.id.tvFile);
      if (fileView == null) {
        break missingId;
      }

      missingId = "tvGallery";
      TextView galleryView = rootView.findViewById(R.id.tvGallery);
      if (galleryView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleView = rootView.findViewById(R.id.tvTitle);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a `LinearLayout`.
      return new ImageSourceBinding((LinearLayout) rootView, titleLayout, closeView, cameraView,
          fileView, galleryView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
