package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.CardOrder;

/**
 * kind 0 switches to card order and any other value to seat order. Both then refresh the card
 * lists so the view reflects the new setting.
 */
public final class StateChangeAction implements Function0 {
    public final int kind;
    public final CardOrderView owner;

    public StateChangeAction(CardOrderView cardOrderView, int i) {
        this.kind = i;
        this.owner = cardOrderView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CardOrderView cardOrderView = this.owner;
                cardOrderView.settings.setCardOrder(CardOrder.DEFAULT_CARD_ORDER);
                cardOrderView.refreshCardLists();
                return Unit.INSTANCE;
            default:
                CardOrderView cardOrderView2 = this.owner;
                cardOrderView2.settings.setSeatOrder(CardOrder.DEFAULT_SEAT_ORDER);
                cardOrderView2.refreshCardLists();
                return Unit.INSTANCE;
        }
    }
}
