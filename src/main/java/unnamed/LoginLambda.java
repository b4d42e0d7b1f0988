/*
 * A dialog-button action for a login fragment callback, invoked with the clicked DialogFragment.
 * Kind 0 opens the update page through the callback fragment's activity, and kind 1 calls exitApp
 * on that activity. A null dialog fails through checkNotNullParameter.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.eldarel.partner.ui.auth.LoginFragmentCallback;

import com.eldarel.partner.util.ActivityExtKt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    /**
     * This must be a LoginFragmentCallback. Its fragment field is read on each invoke, not
     * captured at construction.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // The dialog is cast only for the null check and is not used afterwards.
            if (((DialogFragment) obj) != null) {
                Fragment fragment = ((LoginFragmentCallback) this.target).fragment;
                // A null fragment is rejected through the same receiver check used for
                // openUpdatePage.
                if (fragment == null) {
                    Intrinsics.checkNotNullParameter(fragment, "$this$openUpdatePage");
                    throw null;
                }
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null while the fragment is not attached to an activity. In
                // that case the click is ignored and Unit is returned.
                if (activity != null) {
                    ActivityExtKt.openUpdatePage(activity);
                }
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        } else if (i == 1) {
            if (((DialogFragment) obj) != null) {
                // In this branch the fragment is dereferenced without the explicit receiver check
                // that kind 0 performs.
                FragmentActivity activity = ((LoginFragmentCallback) this.target).fragment.getActivity();
                if (activity != null) {
                    ActivityExtKt.exitApp(activity);
                    throw null;
                }
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        } else {
            throw null;
        }
    }

    /**
     * super(1) marks a one-argument function. The kind and target layout matches the other actions
     * in this package.
     */
    public LoginLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
