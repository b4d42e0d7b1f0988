/*
 * Inflates fragment_contact_tada and holds its back button and contact list, so a fragment can
 * reach them without doing its own lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import id.tada.partner.R;

/**
 * Views of fragment_contact_tada: the back button and the list of contact options.
 */
public final class FragmentContactTadaBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonBack;

  @NonNull
  public final RecyclerView recyclerContact;

  private FragmentContactTadaBinding(@NonNull View rootView, @NonNull View buttonBack,
      @NonNull RecyclerView recyclerContact) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.recyclerContact = recyclerContact;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and its layout_ attributes are not
   * applied, because no parent builds layout params for it. The lookups are passed on unchecked,
   * so an ID absent from the layout leaves that field null.
   */
  @NonNull
  public static FragmentContactTadaBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_contact_tada, null, false);
    return new FragmentContactTadaBinding(root, root.findViewById(R.id.buttonBack),
        root.findViewById(R.id.recyclerContact));
  }
}
