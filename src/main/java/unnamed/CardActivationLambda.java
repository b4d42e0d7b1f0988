package unnamed;

import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment;

import app.client.core.ui.activation.detail.RegistrationDialogBuilder;

import u.Unit;
import u.q.b.Function0;
import u.q.c.Lambda;

/**
 * Callback on a RegistrationDialogBuilder: kind 0 opens registration from its fragment, and kind 1
 * navigates to the success screen.
 */
public final class CardActivationLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            CardActivationDetailFragment.openRegistration(((RegistrationDialogBuilder) this.target).fragment);
        } else if (i == 1) {
            CardActivationDetailFragment.navigateToSuccessFromLambda(((RegistrationDialogBuilder) this.target).fragment);
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }

    public CardActivationLambda(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
