package unnamed;

import androidx.fragment.app.Fragment;

import com.eldarel.partner.ui.auth.LoginFragmentCallback;

import e.f.a.c.x.a0_2;

import u.Unit;
import u.q.b.Function1;
import u.q.c.Intrinsics;
import u.q.c.Lambda;

/**
 * One-argument callback on a LoginFragmentCallback; in both kinds a null argument never returns
 * normally.
 */
public final class LoginLambda extends Lambda implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            if (((q.o.d.c) obj) != null) {
                Fragment fragment = ((LoginFragmentCallback) this.target).fragment;
                // Kind 0 rejects a null fragment but silently skips when the fragment has no
                // activity.
                if (fragment == null) {
                    Intrinsics.a("$this$openUpdatePage");
                    throw null;
                }
                q.o.d.d activity = fragment.getActivity();
                if (activity != null) {
                    a0_2.d(activity);
                }
                return Unit.INSTANCE;
            }
            Intrinsics.a("it");
            throw null;
        } else if (i == 1) {
            if (((q.o.d.c) obj) != null) {
                // Unlike kind 0, this reads the fragment without a null check, so a null fragment
                // throws NullPointerException here.
                q.o.d.d activity = ((LoginFragmentCallback) this.target).fragment.getActivity();
                if (activity != null) {
                    a0_2.c(activity);
                    throw null;
                }
                return Unit.INSTANCE;
            }
            Intrinsics.a("it");
            throw null;
        } else {
            throw null;
        }
    }

    public LoginLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
