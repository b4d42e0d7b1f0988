/*
 * Inflates the file-input layout and collects its child views, failing fast if any expected id is
 * absent. `inflate` checks thirteen views in a fixed order, then passes them to the constructor,
 * which keeps ten as public fields. `imageLayout`, `fileImage` and `changeImageLabel` are only
 * checked for presence. `getRoot` returns the `ConstraintLayout` root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import id.tada.partner.R;

public final class FileInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout changeImageLayout;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final Group uploadGroup;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView imageLabel;

  @NonNull
  public final AppCompatTextView infoLabel;

  @NonNull
  public final AppCompatTextView infoImageLabel;

  @NonNull
  public final AppCompatTextView uploadLabel;

  /**
   * The constructor accepts `imageLayout`, `fileImage` and `changeImageLabel` but keeps no field
   * for them.
   */
  public FileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeImageLayout, @NonNull ConstraintLayout imageLayout,
      @NonNull FrameLayout imageFrame, @NonNull Group uploadGroup,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView fileImage,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView changeImageLabel,
      @NonNull AppCompatTextView imageLabel, @NonNull AppCompatTextView infoLabel,
      @NonNull AppCompatTextView infoImageLabel, @NonNull AppCompatTextView uploadLabel) {
    this.rootView = rootView;
    this.changeImageLayout = changeImageLayout;
    this.imageFrame = imageFrame;
    this.uploadGroup = uploadGroup;
    this.backgroundImage = backgroundImage;
    this.image = image;
    this.imageLabel = imageLabel;
    this.infoLabel = infoLabel;
    this.infoImageLabel = infoImageLabel;
    this.uploadLabel = uploadLabel;
  }

  @NonNull
  public static FileInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than `parent`, so
    // the lookups and cast below act on the inflated view; it is added to `parent` by hand only
    // when asked.
    View rootView = inflater.inflate(R.layout.layout_input_file, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, the root is already in `parent` before any lookup, so a
      // missing view throws with the root still attached.
      parent.addView(rootView);
    }
    // Holds the id being looked up; each step sets it before the lookup, so a `break` leaves the
    // name of the first view that was not found.
    String missingId;
    // The labeled block lets every failed lookup jump to one throw at the end instead of repeating
    // it. If `ivFile` is absent, the checks before it pass, the block breaks there, and the
    // message ends with "ivFile"; the views after it are never looked up.
    missingId: {
      missingId = "clChangeImage";
      ConstraintLayout changeImageLayout = rootView.findViewById(R.id.clChangeImage);
      if (changeImageLayout == null) {
        break missingId;
      }

      missingId = "clImage";
      ConstraintLayout imageLayout = rootView.findViewById(R.id.clImage);
      if (imageLayout == null) {
        break missingId;
      }

      missingId = "flImage";
      FrameLayout imageFrame = rootView.findViewById(R.id.flImage);
      if (imageFrame == null) {
        break missingId;
      }

      missingId = "gUpload";
      Group uploadGroup = rootView.findViewById(R.id.gUpload);
      if (uploadGroup == null) {
        break missingId;
      }

      missingId = "ivBackgroundImage";
      AppCompatImageView backgroundImage = rootView.findViewById(R.id.ivBackgroundImage);
      if (backgroundImage == null) {
        break missingId;
      }

      missingId = "ivFile";
      AppCompatImageView fileImage = rootView.findViewById(R.id.ivFile);
      if (fileImage == null) {
        break missingId;
      }

      missingId = "ivImage";
      AppCompatImageView image = rootView.findViewById(R.id.ivImage);
      if (image == null) {
        break missingId;
      }

      missingId = "lbChangeImage";
      AppCompatTextView changeImageLabel = rootView.findViewById(R.id.lbChangeImage);
      if (changeImageLabel == null) {
        break missingId;
      }

      missingId = "lbImage";
      AppCompatTextView imageLabel = rootView.findViewById(R.id.lbImage);
      if (imageLabel == null) {
        break missingId;
      }

      missingId = "lbInfo";
      AppCompatTextView infoLabel = rootView.findViewById(R.id.lbInfo);
      if (infoLabel == null) {
        break missingId;
      }

      missingId = "lbInfoImage";
      AppCompatTextView infoImageLabel = rootView.findViewById(R.id.lbInfoImage);
      if (infoImageLabel == null) {
        break missingId;
      }

      missingId = "lbUpload";
      AppCompatTextView uploadLabel = rootView.findViewById(R.id.lbUpload);
      if (uploadLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast needs the layout's root element
      // to be a `ConstraintLayout`.
      return new FileInputBinding((ConstraintLayout) rootView, changeImageLayout, imageLayout,
          imageFrame, uploadGroup, backgroundImage, fileImage, image, changeImageLabel, imageLabel,
          infoLabel, infoImageLabel, uploadLabel);
    }
    // Runs only after a `break`, so `missingId` is always the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
