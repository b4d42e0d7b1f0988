/*
 * A dialog-button action for the main activity's callback, invoked with the clicked
 * DialogFragment. Kind 0 opens the update page from the callback's activity, and kind 1 calls
 * exitApp on it. A null dialog fails through checkNotNullParameter.
 */
package unnamed;

import com.eldarel.partner.ui.main.MainActivityCallback;

import com.eldarel.partner.util.ActivityExtKt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    /**
     * This must be a MainActivityCallback. Its activity field is handed on as it is, with no null
     * check here.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // Only whether the dialog is null matters; the dialog itself is not used.
            if (((DialogFragment) obj) != null) {
                ActivityExtKt.openUpdatePage(((MainActivityCallback) this.target).activity);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        } else if (i == 1) {
            if (((DialogFragment) obj) != null) {
                ActivityExtKt.exitApp(((MainActivityCallback) this.target).activity);
                throw null;
            }
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        } else {
            throw null;
        }
    }

    /**
     * This works like LoginLambda, except that it acts on an activity held directly instead of
     * reaching one through a fragment.
     */
    public MainActivityLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
