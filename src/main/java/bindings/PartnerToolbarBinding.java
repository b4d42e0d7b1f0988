package bindings;

import android.view.View;
import android.widget.TextView;

import id.tada.partner.R;

/**
 * Views of view_detail_toolbar: the back button, the title and the background that slides with
 * the scroll.
 */
public final class PartnerToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final View rootView;

  public final View back;

  public final TextView title;

  public final View viewBackground;

  public PartnerToolbarBinding(View rootView, View back, TextView title, View viewBackground) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.viewBackground = viewBackground;
  }

  /**
   * Throws a NullPointerException naming the first of back, title and viewBackground that the
   * view lacks.
   */
  public static PartnerToolbarBinding bind(View view) {
    String missingId;
    missingId: {
      View back = view.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }

      TextView title = (TextView) view.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      View viewBackground = view.findViewById(R.id.viewBackground);
      if (viewBackground == null) {
        missingId = "viewBackground";
        break missingId;
      }

      return new PartnerToolbarBinding(view, back, title, viewBackground);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
