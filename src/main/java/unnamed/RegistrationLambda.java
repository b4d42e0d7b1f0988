/*
 * A zero-argument action that calls one static RegistrationFormFragment helper on its target
 * fragment. Kind 0 shows the country picker, kind 1 the date picker, and kind 2 submits the
 * registration.
 */
package unnamed;

import com.eldarel.partner.ui.register.RegistrationFormFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegistrationLambda extends Lambda implements Function0 {
    public final int kind;
    /**
     * This must be a RegistrationFormFragment. The cast happens on each invoke, so a wrong type
     * fails only when the action runs.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            RegistrationFormFragment.showCountryPicker((RegistrationFormFragment) this.target);
        } else if (i == 1) {
            RegistrationFormFragment.showDatePicker((RegistrationFormFragment) this.target);
        } else if (i == 2) {
            RegistrationFormFragment.submitRegistration((RegistrationFormFragment) this.target);
        } else {
            throw null;
        }
        // Unit is returned for each of the three valid kinds. Other kinds have already thrown by
        // this point.
        return Unit.INSTANCE;
    }

    public RegistrationLambda(int i, Object obj) {
        // super(0) marks the function as taking no arguments.
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
