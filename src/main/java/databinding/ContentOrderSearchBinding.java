/*
 * Wraps an already inflated content_order_search view and exposes its empty-state view and order
 * list as fields. bind is the only way to build one: it looks both views up under the given root
 * and fails fast when either is absent.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.tada.partner.R;

/**
 * Views of content_order_search (included in activity_order_search): the order list and the
 * empty-state layout.
 */
public final class ContentOrderSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerViewOrder;

  private ContentOrderSearchBinding(@NonNull View rootView, @NonNull View layoutEmpty,
      @NonNull RecyclerView recyclerViewOrder) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerViewOrder = recyclerViewOrder;
  }

  /**
   * Checks layoutEmpty before recyclerViewOrder, so when both are missing the exception names
   * layoutEmpty. Nothing is built until both lookups succeed.
   */
  @NonNull
  public static ContentOrderSearchBinding bind(@NonNull View rootView) {
    View layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
    if (layoutEmpty == null) {
      throw new NullPointerException("Missing required view with ID: layoutEmpty");
    }
    RecyclerView recyclerViewOrder = rootView.findViewById(R.id.recyclerViewOrder);
    if (recyclerViewOrder == null) {
      throw new NullPointerException("Missing required view with ID: recyclerViewOrder");
    }
    return new ContentOrderSearchBinding(rootView, layoutEmpty, recyclerViewOrder);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
