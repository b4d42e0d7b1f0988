package bindings;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of view_empty_state, found by EmptyStateView after it inflates the layout.
 */
public final class EmptyStateBinding {
  public final AppCompatImageView imageViewEmptyState;

  public final TextView textViewEmptyState;

  public EmptyStateBinding(AppCompatImageView imageViewEmptyState, TextView textViewEmptyState) {
    this.imageViewEmptyState = imageViewEmptyState;
    this.textViewEmptyState = textViewEmptyState;
  }
}
