/*
 * A click listener for the buttons of a message dialog. Kind 0 forwards the click to the dialog's
 * positive listener and kind 1 to its negative listener, each receiving the dialog itself.
 */
package unnamed;

import android.view.View;

import app.ui.dialog.MessageDialog;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Object dialog = this.target;
            // The listener is fetched at click time, so one assigned after this dispatcher was
            // created is still used.
            Function1 listener = ((MessageDialog) dialog).getPositiveListener();
            // A button whose listener is unset does nothing when clicked.
            if (listener != null) {
                listener.invoke(dialog);
            }
        } else if (i == 1) {
            Object dialog = this.target;
            Function1 listener = ((MessageDialog) dialog).getNegativeListener();
            if (listener != null) {
                listener.invoke(dialog);
            }
        } else {
            throw null;
        }
    }

    /**
     * target must be a MessageDialog for both kinds.
     */
    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
