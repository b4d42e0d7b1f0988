package unnamed;

import com.eldarel.partner.ui.main.MainActivityCallback;

import e.f.a.c.x.a0_2;

import u.Unit;
import u.q.b.Function1;
import u.q.c.Intrinsics;
import u.q.c.Lambda;

/**
 * One-argument callback on a MainActivityCallback target; a null argument never returns normally.
 */
public final class MainActivityLambda extends Lambda implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            if (((q.o.d.c) obj) != null) {
                // Kind 0 hands the callback's activity to a0_2.d and returns Unit.
                a0_2.d(((MainActivityCallback) this.target).activity);
                return Unit.INSTANCE;
            }
            Intrinsics.a("it");
            throw null;
        } else if (i == 1) {
            if (((q.o.d.c) obj) != null) {
                a0_2.c(((MainActivityCallback) this.target).activity);
                throw null;
            }
            Intrinsics.a("it");
            throw null;
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    public MainActivityLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
