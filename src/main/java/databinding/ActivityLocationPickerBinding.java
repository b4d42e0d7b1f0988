/*
 * Holds typed references to the views of activity_location_picker. inflate creates the layout with
 * no parent, looks up the five views by id and hands them, with the root, to the private
 * constructor. The constructor only stores them, and getRoot returns the root for the caller to
 * show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.tada.partner.R;

/** Views of activity_location_picker: back button, shimmer, place name and address, continue. */
public final class ActivityLocationPickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fabBack;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final MaterialButton bContinue;

  /**
   * Private, so inflate is the only way to build the binding.
   */
  private ActivityLocationPickerBinding(@NonNull View rootView, @NonNull FloatingActionButton fabBack,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvName, @NonNull TextView tvAddress,
      @NonNull MaterialButton bContinue) {
    this.rootView = rootView;
    this.fabBack = fabBack;
    this.shimmerLayout = shimmerLayout;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.bContinue = bContinue;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_location_picker, null, false);
    // Each lookup starts at the root, so each id may sit at any depth in the layout.
    return new ActivityLocationPickerBinding(root, root.findViewById(R.id.fabBack),
        root.findViewById(R.id.shimmerLayout), root.findViewById(R.id.tvName),
        root.findViewById(R.id.tvAddress), root.findViewById(R.id.bContinue));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
