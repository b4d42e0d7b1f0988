package unnamed;

import com.eldarel.partner.datasource.remote.response.AddMembershipResponse;
import com.eldarel.partner.datasource.remote.response.CardDetailResponse;
import com.eldarel.partner.ui.topup.cardlist.TopUpCardListFragment;

import app.client.core.ui.topup.cardlist.CardListDialogBuilder;

import u.Unit;
import u.q.b.Function0;
import u.q.c.Intrinsics;
import u.q.c.Lambda;

/**
 * Callback on a CardListDialogBuilder: kind 0 opens card registration, and kind 1 moves on to the
 * card detail or activation-success screen.
 */
public final class TopUpCardLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            TopUpCardListFragment.openRegistrationCard(((CardListDialogBuilder) this.target).cardListFragment);
        } else if (i == 1) {
            // The view model's isCardDetail flag picks the branch. In either branch, a null value
            // (no card detail, no membership response) makes the call a no-op.
            if (TopUpCardListFragment.requireViewModel(((CardListDialogBuilder) this.target).cardListFragment).isCardDetail) {
                CardDetailResponse response = ((CardListDialogBuilder) this.target).cardListFragment.getViewModel().cardDetail.getValue();
                if (response != null) {
                    Intrinsics.a(response, "it");
                    TopUpCardListFragment.openCardDetail(((CardListDialogBuilder) this.target).cardListFragment, response);
                }
            } else {
                AddMembershipResponse addMembershipResponse = ((CardListDialogBuilder) this.target).cardListFragment.getViewModel().addMembership;
                if (addMembershipResponse != null) {
                    ((CardListDialogBuilder) this.target).cardListFragment.openActivationSuccess(addMembershipResponse);
                }
            }
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }

    public TopUpCardLambda(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
