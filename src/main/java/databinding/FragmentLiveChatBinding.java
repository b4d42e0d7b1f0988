/*
 * Inflates fragment_live_chat and holds its toolbar and web view, so a fragment can set up the
 * toolbar and load the chat page into the web view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import id.tada.partner.R;

/**
 * Views of fragment_live_chat: the toolbar and the web view that shows the live chat page.
 */
public final class FragmentLiveChatBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewLiveChat;

  private FragmentLiveChatBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webViewLiveChat) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewLiveChat = webViewLiveChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is unattached and its layout_ attributes are not
   * applied. Both lookups are passed on unchecked.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_live_chat, null, false);
    return new FragmentLiveChatBinding(root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.webViewLiveChat));
  }
}
