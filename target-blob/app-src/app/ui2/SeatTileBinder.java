package app.ui2;

import android.widget.TextView;

import app.ui.kit.UiComponents;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lays out a seat row of the settings' seat list: the label starts at the row's leading edge.
 */
public final class SeatTileBinder implements Function2 {
    public final CardOrderView owner;
    public final DetailActivity activity;

    public SeatTileBinder(CardOrderView owner, DetailActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object tile, Object seat) {
        TextView row = (TextView) tile;
        row.setGravity(8388627);
        row.setPadding(UiComponents.dpToPx(this.activity, 14), 0, UiComponents.dpToPx(this.activity, 14), 0);
        return Unit.INSTANCE;
    }
}
