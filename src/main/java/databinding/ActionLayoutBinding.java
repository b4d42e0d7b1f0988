/*
 * Holds typed references to the views of action_layout so a screen can reach them without its own
 * lookups. inflate creates the layout with no parent and passes its root to the constructor, which
 * looks up the toolbar and the content block. Content then looks up the three views inside that
 * block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import id.tada.partner.R;

/**
 * Views of action_layout: the toolbar and the content block (close and flash buttons, variant
 * list) above the scanner fragment.
 */
public final class ActionLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Content content;

  @NonNull
  public final Toolbar toolbar;

  /** The views inside the content block. */
  public static final class Content {
    @NonNull
    public final AppCompatImageButton buttonClose;

    @NonNull
    public final AppCompatImageButton buttonFlash;

    @NonNull
    public final RecyclerView recyclerViewVariant;

    /**
     * Ids are searched only inside the content block, so these three views must sit below it in
     * the layout.
     */
    Content(@NonNull View content) {
      this.buttonClose = content.findViewById(R.id.buttonClose);
      this.buttonFlash = content.findViewById(R.id.buttonFlash);
      this.recyclerViewVariant = content.findViewById(R.id.recyclerViewVariant);
    }
  }

  private ActionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The content block is found first; its inner views are then looked up from it, not from the
    // root.
    this.content = new Content(rootView.findViewById(R.id.content));
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public static ActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is attached to no hierarchy until the caller adds it.
    return new ActionLayoutBinding((LinearLayout) inflater.inflate(R.layout.action_layout, null, false));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
