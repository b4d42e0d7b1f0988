/*
 * A zero-argument action driven by the top-up card list's registration dialog builder. Kind 0
 * opens card registration. Kind 1 decides where to go next from the fragment's view model. If a
 * membership was requested, it opens the loaded card detail; otherwise it opens the activation
 * success screen for the stored membership response. When the needed value is missing, nothing
 * opens.
 */
package unnamed;

import com.eldarel.partner.datasource.remote.response.AddMembershipResponse;
import com.eldarel.partner.datasource.remote.response.CardDetailResponse;
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment;

import app.topup.cardlist.actions.RegistrationDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopUpCardLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * This must be a RegistrationDialogBuilder. The fragment and view model are fetched again on
     * every access, not cached.
     */
    public final Object target;

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i == 0) {
            ((RegistrationDialogBuilder) this.target).getCardListFragment().openRegistrationCard();
        } else if (i == 1) {
            // This flag alone picks the branch; the other branch's data is never read.
            if (((RegistrationDialogBuilder) this.target).getCardListFragment().getViewModel().isMembershipRequested()) {
                // This reads the card detail's current value. If it is null, the action ends with
                // no navigation.
                CardDetailResponse response = ((RegistrationDialogBuilder) this.target).getCardListFragment().getViewModel().getCardDetail().getValue();
                if (response != null) {
                    Intrinsics.checkNotNullExpressionValue(response, "it");
                    ((RegistrationDialogBuilder) this.target).getCardListFragment().openCardDetail(response);
                }
            } else {
                // If no membership response is stored, this branch opens nothing and still returns
                // Unit.
                AddMembershipResponse addMembershipResponse = ((RegistrationDialogBuilder) this.target).getCardListFragment().getViewModel().getMembershipResponse();
                if (addMembershipResponse != null) {
                    ((RegistrationDialogBuilder) this.target).getCardListFragment().openActivationSuccess(addMembershipResponse);
                }
            }
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

    public TopUpCardLambda(int i, Object obj) {
        // super(0) marks the function as taking no arguments.
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
