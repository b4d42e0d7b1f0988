/*
 * A zero-argument action bound to a registration dialog builder. Kind 0 asks the builder's
 * fragment to register the card, and kind 1 asks it to navigate to the success screen. It returns
 * Unit, and any other kind ends in a NullPointerException.
 */
package unnamed;

import com.eldarel.partner.ui.activation.detail.CardActivationDetailFragment;

import app.activation.detail.RegistrationDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardActivationLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * This must be a RegistrationDialogBuilder. The cast happens on each invoke, so a wrong type
     * fails only when the action runs.
     */
    public final Object target;

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i == 0) {
            ((RegistrationDialogBuilder) this.target).getFragment().registerCard();
        } else if (i == 1) {
            ((RegistrationDialogBuilder) this.target).getFragment().navigateToSuccess();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

    public CardActivationLambda(int i, Object obj) {
        // super(0) marks the function as taking no arguments.
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
