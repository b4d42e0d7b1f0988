package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_order_search, found by SearchDeliveryOrderActivity itself: the cancel button,
 * the included result list, the search field and the toolbar.
 */
public final class PartnerToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final ContentOrderSearchBinding contentOrderSearch;

  @NonNull
  public final TextInputLayout textInputSearch;

  @NonNull
  public final Toolbar toolbar;

  /** [flags] is not used; the caller passes 0. */
  public PartnerToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull ContentOrderSearchBinding contentOrderSearch,
      @NonNull TextInputLayout textInputSearch, @NonNull Toolbar toolbar, int flags) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.contentOrderSearch = contentOrderSearch;
    this.textInputSearch = textInputSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
