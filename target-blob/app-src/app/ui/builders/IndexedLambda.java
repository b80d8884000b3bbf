package app.ui.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.Seat;

/**
 * Small stateless functions by kind: 12 is a dialog's empty content builder, 15 a card tile's
 * label (the rank itself), 16 a seat tile's label.
 */
public final class IndexedLambda implements Function1 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 12:
                return Unit.INSTANCE;
            case 15:
                return (String) obj;
            default:
                Seat seat = (Seat) obj;
                return seat == Seat.SELF ? "我" : seat.label + "家";
        }
    }
}
